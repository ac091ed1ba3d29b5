/*
 * Resumes a suspended InstallerInfoFetcher.fetchInstallerInfo call: invokeSuspend stores the
 * resumed value, sets the sign bit of state and calls fetchInstallerInfo again with 0 and this
 * continuation.
 */
package unnamed;

final class CallContinuation extends ContinuationImpl {
    Object result;
    int state;
    final InstallerInfoFetcher owner;

    public CallContinuation(InstallerInfoFetcher fetcher, Continuation continuation) {
        super(continuation);
        owner = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.fetchInstallerInfo(0, this);
    }
}
