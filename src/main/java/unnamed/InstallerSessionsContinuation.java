/*
 * Resumption state for PackageManagerUtilImpl.getInstallSessionInfo, with an index slot kept
 * across suspension; it flags state's sign bit and re-enters that method with 0 and itself.
 */
package unnamed;

final class InstallerSessionsContinuation extends ContinuationImpl {
    int index;
    Object result;
    int state;
    final PackageManagerUtilImpl owner;

    public InstallerSessionsContinuation(PackageManagerUtilImpl packageManagerUtilImpl, Continuation continuation) {
        super(continuation);
        this.owner = packageManagerUtilImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getInstallSessionInfo(0, this);
    }
}
