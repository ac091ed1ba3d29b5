package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

/**
 * In mode 0, target holds a DevicePolicyManager; in any other mode it holds a
 * DevicePolicyManagerUtilImpl. Pairing a mode with the wrong target type throws ClassCastException
 * in invokeSuspend and create.
 */
final class DevicePolicyOwnerFetcher extends SuspendLambda implements Function2 {
    // 0: profile owner of the given manager; otherwise device owner looked up through the util's context.
    private final int mode;
    final Object target;

    public DevicePolicyOwnerFetcher(DevicePolicyManager devicePolicyManager, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.target = devicePolicyManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.mode != 0) {
            ResultKt.throwOnFailure(obj);
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) ((DevicePolicyManagerUtilImpl) this.target).getInternalContext().getSystemService(DevicePolicyManager.class);
            // getSystemService returns null when the service is unavailable, and the device owner
            // is then null too.
            if (devicePolicyManager != null) {
                return devicePolicyManager.getDeviceOwner();
            }
            return null;
        }
        ResultKt.throwOnFailure(obj);
        DevicePolicyManager devicePolicyManager2 = (DevicePolicyManager) this.target;
        String str = null;
        // A null manager and a missing profile owner both yield null, not an exception.
        if (devicePolicyManager2 == null) {
            return null;
        }
        ComponentName profileOwner = devicePolicyManager2.getProfileOwner();
        if (profileOwner != null) {
            str = profileOwner.getPackageName();
        }
        return str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (this.mode != 0) {
            Continuation continuation = (Continuation) obj2;
            return ((DevicePolicyOwnerFetcher) create((CoroutineScope) obj, continuation)).invokeSuspend(Unit.INSTANCE);
        }
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        return ((DevicePolicyOwnerFetcher) create(scope, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        if (this.mode != 0) {
            // The copy always gets mode 1, so a mode of 2 becomes 1; invokeSuspend treats them the same.
            return new DevicePolicyOwnerFetcher((DevicePolicyManagerUtilImpl) this.target, continuation, 1);
        }
        return new DevicePolicyOwnerFetcher((DevicePolicyManager) this.target, continuation, 0);
    }

    public DevicePolicyOwnerFetcher(DevicePolicyManagerUtilImpl devicePolicyManagerUtilImpl, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.target = devicePolicyManagerUtilImpl;
    }
}
