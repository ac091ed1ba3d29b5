/*
 * Resumption state for DevicePolicyManagerUtilImpl.getProfileOwner, with a userHandle slot kept
 * across suspension; it flags state's sign bit and re-enters getProfileOwner with itself.
 */
package unnamed;

import android.os.UserHandle;

final class UserHandleContinuation extends ContinuationImpl {
    Object result;
    int state;
    UserHandle userHandle;
    final DevicePolicyManagerUtilImpl owner;

    public UserHandleContinuation(DevicePolicyManagerUtilImpl devicePolicyManagerUtilImpl, Continuation continuation) {
        super(continuation);
        this.owner = devicePolicyManagerUtilImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getProfileOwner(null, this);
    }
}
