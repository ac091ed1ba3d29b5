/*
 * Base Android developer-verifier service. It builds one cch lazily and, on the first onCreate,
 * fills fields of this service as a PlatformVerificationService from the component that a()
 * returns. a() uses double-checked locking on the volatile instance field, so concurrent callers
 * share one cch. onCreate requires this object to be a PlatformVerificationService.
 */
package unnamed;

import android.content.Context;
import android.content.pm.verify.developer.DeveloperVerifierService;

import com.google.android.verifier.helpers.verification.impl.common.platform.PlatformVerificationService;

public abstract class VerifierService extends DeveloperVerifierService implements cck {
    private volatile cch instance;
    private final Object lock = new Object();
    private boolean onCreated = false;

    @Override
    public final Object a() {
        // The unlocked check skips the lock once instance is set; the second check under the lock
        // stops two threads from each creating a cch.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new cch(this);
                }
            }
        }
        return instance.a();
    }

    @Override
    public final void onCreate() {
        // onCreated ensures a repeated onCreate leaves the fields as first set, while
        // super.onCreate still runs every time.
        if (!onCreated) {
            onCreated = true;
            Object generated = a();
            PlatformVerificationService verifier_service = (PlatformVerificationService) this;
            PlatformVerificationComponent component = (PlatformVerificationComponent) generated;

            verifier_service.verifierHolder = (ProtoComponentHolder) ((ccq) component.holderProvider).a;
            Object policy_companion = PlatformVerificationPolicy.Companion;
            AppComponent app_component = component.appComponent;
            ProtoComponentHolder context_holder = app_component.contextHolder;
            cfi context_helper = app_component.createContextHelper();
            // The Long obtained through cfi.a with default 0L and then aB is unboxed and passed
            // with the context to PlatformVerificationPolicy.
            long time_delta = (Long) cfi.a.a(1, "45681539", 0L).aB(context_helper.b);
            Context context = (Context) context_holder.value;
            verifier_service.policy = new PlatformVerificationPolicy(context, time_delta);
            verifier_service.sharedState = SharedState.get();
        }
        super.onCreate();
    }
}
