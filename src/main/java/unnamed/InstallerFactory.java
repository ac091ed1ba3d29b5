/*
 * Builds a new PackageManagerUtilImpl on every get from a Context and a dbl taken from the two
 * providers.
 */
package unnamed;

import android.content.Context;

public final class InstallerFactory implements Factory {
    private final Provider contextProvider;
    private final Provider dispatcherProvider;

    public InstallerFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public final PackageManagerUtilImpl get() {
        // The context provider must be a cci; any other Provider throws ClassCastException here.
        Context context = ((cci) this.contextProvider).get();
        return new PackageManagerUtilImpl(context, (dbl) this.dispatcherProvider.get());
    }
}
