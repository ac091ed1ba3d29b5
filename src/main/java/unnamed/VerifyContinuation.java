package unnamed;

final class VerifyContinuation extends cxu {
    Object result;
    int state;
    TraceSpan traceSpan;
    ScopeHandle scopeHandle;
    final VerificationCheck owner;

    public VerifyContinuation(VerificationCheck verificationCheck, cxg continuation) {
        super(continuation);
        this.owner = verificationCheck;
    }

    @Override
    public final Object aD(Object obj) {
        this.result = obj;
        // Only the sign bit of state is set, and the lower bits are kept, before owner.invoke runs
        // again.
        this.state |= Integer.MIN_VALUE;
        return this.owner.invoke(this);
    }
}
