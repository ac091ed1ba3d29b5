package unnamed;

final class ChildVerifyContinuation extends cxu {
    Object result;
    int state;
    final DevicePolicyManagerUtilImpl owner;

    public ChildVerifyContinuation(DevicePolicyManagerUtilImpl devicePolicyManagerUtilImpl, cxg continuation) {
        super(continuation);
        this.owner = devicePolicyManagerUtilImpl;
    }

    @Override
    public final Object aD(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, keeping the other bits, then re-enters owner.getDeviceOwner.
        this.state |= Integer.MIN_VALUE;
        return this.owner.getDeviceOwner(this);
    }
}
