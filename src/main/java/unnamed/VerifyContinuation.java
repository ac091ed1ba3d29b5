/*
 * Resumption state for VerificationCheck.invoke: alongside the result and label it keeps a
 * TraceSpan and ScopeHandle across suspension, then re-enters invoke with itself.
 */
package unnamed;

final class VerifyContinuation extends ContinuationImpl {
    Object result;
    int state;
    TraceSpan traceSpan;
    ScopeHandle scopeHandle;
    final VerificationCheck owner;

    public VerifyContinuation(VerificationCheck verificationCheck, Continuation continuation) {
        super(continuation);
        this.owner = verificationCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.invoke(this);
    }
}
