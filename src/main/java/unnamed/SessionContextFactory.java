/*
 * Builds a new DevicePolicyManagerUtilImpl on every get from a Context and a dbl supplied by the
 * two providers.
 */
package unnamed;

import android.content.Context;

public final class SessionContextFactory implements Factory {
    private final Provider contextProvider;
    private final Provider dispatcherProvider;

    public SessionContextFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public final DevicePolicyManagerUtilImpl get() {
        // The context provider must be a cci; any other Provider throws ClassCastException here.
        Context context = ((cci) this.contextProvider).get();
        return new DevicePolicyManagerUtilImpl(context, (dbl) this.dispatcherProvider.get());
    }
}
