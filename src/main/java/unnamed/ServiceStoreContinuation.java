/*
 * Continuation for BackportVerificationClient.setVerificationPolicy: when resumed it keeps the
 * result in value, sets the sign bit of state, and re-enters setVerificationPolicy with null
 * arguments and itself, returning what that call returns.
 */
package unnamed;

final class ServiceStoreContinuation extends ContinuationImpl {
    Object value;
    int state;
    final BackportVerificationClient owner;

    public ServiceStoreContinuation(BackportVerificationClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state |= Integer.MIN_VALUE;
        Object policy = this.owner.setVerificationPolicy(null, null, this);
        return policy;
    }
}
