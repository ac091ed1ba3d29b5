/*
 * Resumes PlatformVerifier.runVerification after a suspension: invokeSuspend saves the resumed
 * value in result, sets the sign bit of state and calls runVerification again with this
 * continuation.
 */
package unnamed;

final class PolicyContinuation extends ContinuationImpl {
    Object result;
    int state;
    EventSession verifier;
    EventRecorder policy;
    final PlatformVerifier owner;

    public PolicyContinuation(PlatformVerifier verifier, Continuation continuation) {
        super(continuation);
        owner = verifier;
    }

    @Override
    public final Object invokeSuspend(Object callback_result) {
        result = callback_result;
        state |= Integer.MIN_VALUE;
        return owner.runVerification(this);
    }
}
