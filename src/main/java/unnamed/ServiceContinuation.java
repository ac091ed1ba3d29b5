/*
 * Resumes PlatformVerificationMapping.isCurrentlyInstalled: invokeSuspend stores the resumed
 * value, sets the sign bit of state and calls isCurrentlyInstalled again with a null first
 * argument and this continuation.
 */
package unnamed;

final class ServiceContinuation extends ContinuationImpl {
    Object result;
    int state;
    final PlatformVerificationMapping owner;

    public ServiceContinuation(PlatformVerificationMapping mapping, Continuation continuation) {
        super(continuation);
        owner = mapping;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.isCurrentlyInstalled(null, this);
    }
}
