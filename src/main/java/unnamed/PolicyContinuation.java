package unnamed;

final class PolicyContinuation extends cxu {
    Object result;
    int state;
    EventSession verifier;
    EventRecorder policy;
    final PlatformVerifier owner;

    public PolicyContinuation(PlatformVerifier verifier, cxg continuation) {
        super(continuation);
        owner = verifier;
    }

    @Override
    public final Object aD(Object callback_result) {
        result = callback_result;
        state |= Integer.MIN_VALUE;
        return owner.runVerification(this);
    }
}
