/*
 * Resumption state for PackageManagerUtilImpl.getPackageInfo, with a packageName slot that
 * survives suspension; it flags state's sign bit and re-enters getPackageInfo with itself.
 */
package unnamed;

final class PackageNameContinuation extends ContinuationImpl {
    String packageName;
    Object result;
    int state;
    final PackageManagerUtilImpl owner;

    public PackageNameContinuation(PackageManagerUtilImpl packageManagerUtilImpl, Continuation continuation) {
        super(continuation);
        this.owner = packageManagerUtilImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getPackageInfo(null, 0, this);
    }
}
