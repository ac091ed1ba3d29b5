/*
 * Holds the two inputs of the forced-backport skip decision: a CheckListener, whose impl selects
 * the backport mode, and the verifier-side enabled flag.
 */
package unnamed;

public final class BackportState {
    public static final bny LOGGER = bny.h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager");
    public final CheckListener backend;
    public final boolean enabled;

    public BackportState(CheckListener checkListener, boolean z) {
        // getClass rejects a null listener with NullPointerException.
        checkListener.getClass();
        this.backend = checkListener;
        this.enabled = z;
    }
}
