/*
 * Holds the three collaborators that BackportVerifierCoroutine reads during one verification. The
 * PolicyManager supplies the policies, the InstallerInfoFetcher builds the check inputs and
 * converts the result, and the ComponentHolder runs the check.
 */
package unnamed;

public final class BackportVerifier {
    public static final bny LOGGER = bny.h("com/google/android/verifier/helpers/verification/impl/common/backport/BackportVerificationHandlerImpl");
    public final InstallerInfoFetcher context;
    public final ComponentHolder service;
    public final PolicyManager fetcher;

    public BackportVerifier(InstallerInfoFetcher context, ComponentHolder service, PolicyManager fetcher) {
        this.context = context;
        this.service = service;
        this.fetcher = fetcher;
    }
}
