/*
 * Suspend lambda that makes one of three single calls, chosen by kind. Kind 0 calls
 * InstallerInfoFetcher.fetchInstallerInfo with the request's limit, kind 1 calls
 * InstallerInfoFetcher.isInstalled with the request's title, and any other kind calls
 * PlatformVerificationMapping.isCurrentlyInstalled with the second slot of a BackportPair. owner
 * and input are stored as Object and cast back per kind, so the constructor used must match the
 * kind. Each branch sets label to 1 before its call and, when resumed, returns the resumed value
 * unchanged.
 */
package unnamed;

public final class SuspendingCall extends SuspendLambda implements Function2 {
    /**
     * 0 before the call and 1 after it; a nonzero label means the resumed value is the call's
     * result.
     */
    int label;
    /**
     * Selects the branch in invokeSuspend and in create; any value other than 0 or 1 takes the
     * PlatformVerificationMapping path.
     */
    private final int kind;
    final Object owner;
    final Object input;

    public SuspendingCall(InstallerInfoFetcher fetcher, ProtoConfigMessage request, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        owner = fetcher;
        input = request;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Resumption after a suspension: the call's result arrives here and is returned
                // once the failure check passes.
                if (label != 0) {
                    ResultKt.throwOnFailure(result);
                    return result;
                }
                ResultKt.throwOnFailure(result);
                Object owner = this.owner;
                // For example, a request with limit 5 leads to fetchInstallerInfo(5, this).
                int limit = ((ProtoConfigMessage) input).limit;
                this.label = 1;
                Object suspendResult = ((InstallerInfoFetcher) owner).fetchInstallerInfo(limit, this);
                // A value that did not suspend is returned directly; COROUTINE_SUSPENDED is passed
                // up to the caller.
                if (suspendResult == suspended) {
                    return suspended;
                }
                return suspendResult;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (label != 0) {
                    ResultKt.throwOnFailure(result);
                    return result;
                }
                ResultKt.throwOnFailure(result);
                Object owner = this.owner;
                ProtoConfigMessage request = (ProtoConfigMessage) input;
                String title = request.title;
                // A null title throws NullPointerException here, before isInstalled is called.
                title.getClass();
                label = 1;
                Object suspendResult = ((InstallerInfoFetcher) owner).isInstalled(title, this);
                if (suspendResult == suspended) {
                    return suspended;
                }
                return suspendResult;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                // Unlike the other kinds, the failure check runs before the label test; it has the
                // same effect on both paths.
                ResultKt.throwOnFailure(result);
                if (label != 0) {
                    return result;
                }
                Object owner = this.owner;
                Object input = this.input;
                this.label = 1;
                // input must be a BackportPair whose second slot holds a String; the other slots
                // are not read.
                BackportPair pair = (BackportPair) input;
                Object suspendResult = ((PlatformVerificationMapping) owner).isCurrentlyInstalled((String) pair.second, this);
                if (suspendResult == suspended) {
                    return suspended;
                }
                return suspendResult;
            }
        }
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        // Every kind starts the same way: a fresh instance from create runs from label 0 with
        // Unit.
        switch (kind) {
            case 0: {
                Continuation continuation = create((CoroutineScope) context, (Continuation) completion);
                return ((SuspendingCall) continuation).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                Continuation continuation = create((CoroutineScope) context, (Continuation) completion);
                return ((SuspendingCall) continuation).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Continuation continuation = create((CoroutineScope) context, (Continuation) completion);
                return ((SuspendingCall) continuation).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Continuation create(Object context, Continuation continuation) {
        // The context argument is not kept. A new instance starts with label 0, so each invocation
        // runs from the beginning.
        switch (kind) {
            case 0: {
                Object owner = this.owner;
                Object input = this.input;
                ProtoConfigMessage request0 = (ProtoConfigMessage) input;
                return new SuspendingCall((InstallerInfoFetcher) owner, request0, continuation, 0);
            } case 1: {
                Object owner = this.owner;
                Object input = this.input;
                ProtoConfigMessage request1 = (ProtoConfigMessage) input;
                return new SuspendingCall((InstallerInfoFetcher) owner, request1, continuation, 1, null);
            } default: {
                Object owner = this.owner;
                Object input = this.input;
                BackportPair pair = (BackportPair) input;
                return new SuspendingCall((PlatformVerificationMapping) owner, pair, continuation, 2);
            }
        }
    }

    /**
     * Behaves like the four-argument InstallerInfoFetcher constructor; the trailing array argument
     * is not stored.
     */
    public SuspendingCall(InstallerInfoFetcher fetcher, ProtoConfigMessage request, Continuation continuation, int kind, byte[] unused) {
        super(2, continuation);
        this.kind = kind;
        owner = fetcher;
        input = request;
    }

    public SuspendingCall(PlatformVerificationMapping mapping, BackportPair pair, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        owner = mapping;
        input = pair;
    }
}
