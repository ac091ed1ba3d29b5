/*
 * Continuation frame for InstallerInfoFetcher.isInstalled. On resume it stores the delivered
 * value, sets the sign bit of flags and calls isInstalled again with a null argument and this
 * frame.
 */
package unnamed;

final class IsInstalledContinuation extends ContinuationImpl {
    Object result;
    int flags;
    final InstallerInfoFetcher owner;

    public IsInstalledContinuation(InstallerInfoFetcher installerInfoFetcher, Continuation continuation) {
        super(continuation);
        this.owner = installerInfoFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.isInstalled(null, this);
    }
}
