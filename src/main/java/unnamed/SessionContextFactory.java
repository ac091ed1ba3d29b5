package unnamed;

import android.content.Context;

public final class SessionContextFactory implements ccp {
    private final cct contextProvider;
    private final cct dispatcherProvider;

    public SessionContextFactory(cct provider, cct provider2) {
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public final DevicePolicyManagerUtilImpl b() {
        // contextProvider must be a cci or the cast fails. A new instance is built on every call.
        Context context = ((cci) this.contextProvider).b();
        return new DevicePolicyManagerUtilImpl(context, (dbl) this.dispatcherProvider.b());
    }
}
