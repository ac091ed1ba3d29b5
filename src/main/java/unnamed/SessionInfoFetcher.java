package unnamed;

final class SessionInfoFetcher extends cxy implements cyv {
    final PackageManagerUtilImpl owner;
    final int sessionId;

    public SessionInfoFetcher(PackageManagerUtilImpl packageManagerUtilImpl, int i, cxg continuation) {
        super(2, continuation);
        this.owner = packageManagerUtilImpl;
        this.sessionId = i;
    }

    @Override
    public final Object aD(Object obj) {
        cvl.c(obj);
        // getSessionInfo returns null for an unknown session ID, and that null goes to the caller
        // unchanged.
        return this.owner.getInternalContext().getPackageManager().getPackageInstaller().getSessionInfo(this.sessionId);
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((SessionInfoFetcher) c((dbo) obj, (cxg) obj2)).aD(cvz.a);
    }

    @Override
    public final cxg c(Object obj, cxg continuation) {
        // The copy keeps owner and sessionId; only the continuation differs.
        return new SessionInfoFetcher(this.owner, this.sessionId, continuation);
    }
}
