/*
 * Suspend block that fetches the PackageInstaller session info for one session id through the
 * owner's context. create copies owner and id onto a new continuation, and invoke runs that copy
 * once with Unit.
 */
package unnamed;

final class SessionInfoFetcher extends SuspendLambda implements Function2 {
    final PackageManagerUtilImpl owner;
    final int sessionId;

    public SessionInfoFetcher(PackageManagerUtilImpl packageManagerUtilImpl, int i, Continuation continuation) {
        super(2, continuation);
        this.owner = packageManagerUtilImpl;
        this.sessionId = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // getSessionInfo returns null for an id with no session, and that null becomes the block's
        // result.
        return this.owner.getInternalContext().getPackageManager().getPackageInstaller().getSessionInfo(this.sessionId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionInfoFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionInfoFetcher(this.owner, this.sessionId, continuation);
    }
}
