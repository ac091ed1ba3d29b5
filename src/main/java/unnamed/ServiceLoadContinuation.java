/*
 * Continuation for BackportVerificationClient.getInstallerInfo: when resumed it keeps the
 * delivered result in value, sets the sign bit of state, and calls getInstallerInfo again with
 * null arguments and itself, returning that call's result.
 */
package unnamed;

final class ServiceLoadContinuation extends ContinuationImpl {
    Object value;
    int state;
    final BackportVerificationClient owner;

    public ServiceLoadContinuation(BackportVerificationClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state |= Integer.MIN_VALUE;
        Object info = this.owner.getInstallerInfo(null, null, this);
        return info;
    }
}
