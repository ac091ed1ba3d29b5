/*
 * Resumption state for DevicePolicyManagerUtilImpl.getDeviceOwner: keeps the result handed back on
 * resume, flags state's sign bit, then calls getDeviceOwner again with this continuation.
 */
package unnamed;

final class ChildVerifyContinuation extends ContinuationImpl {
    Object result;
    int state;
    final DevicePolicyManagerUtilImpl owner;

    public ChildVerifyContinuation(DevicePolicyManagerUtilImpl devicePolicyManagerUtilImpl, Continuation continuation) {
        super(continuation);
        this.owner = devicePolicyManagerUtilImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getDeviceOwner(this);
    }
}
