/*
 * Suspendable block that looks up a PackageInfo for one package name and flag set through the
 * owner's internal context. invoke builds a fresh copy bound to the given continuation and runs it
 * at once with Unit, so each invoke performs the lookup once and returns its result directly.
 */
package unnamed;

final class PackageInfoFetcher extends SuspendLambda implements Function2 {
    final int flags;
    final PackageManagerUtilImpl owner;
    final String packageName;

    public PackageInfoFetcher(PackageManagerUtilImpl packageManagerUtilImpl, String str, int i, Continuation continuation) {
        super(2, continuation);
        this.owner = packageManagerUtilImpl;
        this.packageName = str;
        this.flags = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failure delivered to the coroutine is rethrown before any lookup happens.
            ResultKt.throwOnFailure(obj);
            // getPackageInfo throws the checked NameNotFoundException for an unknown package.
            // rethrow lets it leave invokeSuspend without a throws clause.
            return this.owner.getInternalContext().getPackageManager().getPackageInfo(this.packageName, this.flags);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        return ((PackageInfoFetcher) create((CoroutineScope) obj, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same owner, name and flags; only the continuation changes.
        return new PackageInfoFetcher(this.owner, this.packageName, this.flags, continuation);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is and no
        // value is ever returned.
        throw (T) thrown;
    }
}
