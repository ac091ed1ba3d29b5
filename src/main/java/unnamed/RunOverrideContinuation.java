/*
 * Continuation frame for VerificationOverrideManager.runOverride. On resume it stores the
 * delivered value in thirdResult, sets the sign bit of flags and calls runOverride with this frame
 * as the only argument. The other slots, the result holder, the scope handle and the closeable
 * reference are not touched here.
 */
package unnamed;

final class RunOverrideContinuation extends ContinuationImpl {
    Object firstResult;
    Object secondResult;
    Object thirdResult;
    int flags;
    ResultHolder resultHolder;
    ScopeHandle scopeHandle;
    Closeable handleRef;
    final VerificationOverrideManager owner;

    public RunOverrideContinuation(VerificationOverrideManager verificationOverrideManager, Continuation continuation) {
        super(continuation);
        this.owner = verificationOverrideManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.thirdResult = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.runOverride(this);
    }
}
