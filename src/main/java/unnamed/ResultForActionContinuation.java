/*
 * Continuation frame for VerificationOverrideManager.resultForAction. On resume it stores the
 * value, sets the sign bit of flags and calls resultForAction with null and this frame.
 */
package unnamed;

final class ResultForActionContinuation extends ContinuationImpl {
    Object result;
    int flags;
    final VerificationOverrideManager owner;

    public ResultForActionContinuation(VerificationOverrideManager verificationOverrideManager, Continuation continuation) {
        super(continuation);
        this.owner = verificationOverrideManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.resultForAction(null, this);
    }
}
