package unnamed;

final class PackageInfoFetcher extends cxy implements cyv {
    final int flags;
    final PackageManagerUtilImpl owner;
    final String packageName;

    public PackageInfoFetcher(PackageManagerUtilImpl packageManagerUtilImpl, String str, int i, cxg continuation) {
        super(2, continuation);
        this.owner = packageManagerUtilImpl;
        this.packageName = str;
        this.flags = i;
    }

    @Override
    public final Object aD(Object obj) {
        try {
            cvl.c(obj);
            // getPackageInfo throws the checked NameNotFoundException for an unknown package.
            // rethrow lets it leave aD without a throws clause.
            return this.owner.getInternalContext().getPackageManager().getPackageInfo(this.packageName, this.flags);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        cxg continuation = (cxg) obj2;
        return ((PackageInfoFetcher) c((dbo) obj, continuation)).aD(cvz.a);
    }

    @Override
    public final cxg c(Object obj, cxg continuation) {
        // Copies the name and flags, so the fresh instance queries the same package.
        return new PackageInfoFetcher(this.owner, this.packageName, this.flags, continuation);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
