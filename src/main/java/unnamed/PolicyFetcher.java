/*
 * Handles config fetch requests by running a BackportVerifierCoroutine over the data source and
 * the request; the base class is built around the background executor.
 */
package unnamed;

import j$.util.Optional;

import java.util.concurrent.Executor;

public final class PolicyFetcher extends CoroutineServiceBase {
    private final BackportVerifier dataSource;

    public PolicyFetcher(BackportVerifier dataSource, Optional backgroundExecutor) {
        // The background executor must be present; an empty optional throws here, at construction.
        super(new dcj((Executor) backgroundExecutor.get()));
        this.dataSource = dataSource;
    }

    @Override
    public final Object fetchConfig(ProtoConfigMessage request, Continuation continuation) {
        String title = request.title;
        return czs.l(aef.i(), new BackportVerifierCoroutine(this.dataSource, request, null), continuation);
    }
}
