/*
 * Resumption state for VerificationCheck2.run: alongside the result and label it keeps a TraceSpan
 * and ScopeHandle across suspension, then re-enters run with itself.
 */
package unnamed;

final class VerifyCheckContinuation extends ContinuationImpl {
    Object result;
    int state;
    TraceSpan traceSpan;
    ScopeHandle scopeHandle;
    final VerificationCheck2 owner;

    public VerifyCheckContinuation(VerificationCheck2 verificationCheck2, Continuation continuation) {
        super(continuation);
        this.owner = verificationCheck2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
