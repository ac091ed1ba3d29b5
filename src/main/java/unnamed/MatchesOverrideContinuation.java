/*
 * Continuation frame for VerificationOverrideManager.matchesOverride. On resume it stores the
 * value, sets the sign bit of flags and calls matchesOverride with null and this frame; frame and
 * tag are not touched here.
 */
package unnamed;

final class MatchesOverrideContinuation extends ContinuationImpl {
    Object result;
    int flags;
    TaskHandle frame;
    String tag;
    final VerificationOverrideManager owner;

    public MatchesOverrideContinuation(VerificationOverrideManager verificationOverrideManager, Continuation continuation) {
        super(continuation);
        this.owner = verificationOverrideManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.matchesOverride(null, this);
    }
}
