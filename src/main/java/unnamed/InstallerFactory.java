package unnamed;

import android.content.Context;

public final class InstallerFactory implements ccp {
    private final cct contextProvider;
    private final cct dispatcherProvider;

    public InstallerFactory(cct provider, cct provider2) {
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public final PackageManagerUtilImpl b() {
        // contextProvider must be a cci or the cast fails. A new PackageManagerUtilImpl is built
        // on every call.
        Context context = ((cci) this.contextProvider).b();
        return new PackageManagerUtilImpl(context, (dbl) this.dispatcherProvider.b());
    }
}
