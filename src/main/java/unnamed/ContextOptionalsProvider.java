/*
 * Factory that builds a ContextOptionals on each get() by reading five providers: one for the
 * context and four that yield optionals for the blocking executor, lightweight executor, tracer
 * and interceptor. Nothing is cached, so each call makes a new instance from whatever the
 * providers return at that moment.
 */
package unnamed;

import android.content.Context;

import j$.util.Optional;

public final class ContextOptionalsProvider implements Factory {

    private final Provider contextProvider;
    private final Provider blockingExecutorProvider;
    private final Provider lightweightExecutorProvider;
    private final Provider tracerProvider;
    private final Provider interceptorProvider;

    public ContextOptionalsProvider(Provider contextProvider,
            Provider blockingExecutorProvider,
            Provider lightweightExecutorProvider,
            Provider tracerProvider,
            Provider interceptorProvider) {
        this.contextProvider = contextProvider;
        this.blockingExecutorProvider = blockingExecutorProvider;
        this.lightweightExecutorProvider = lightweightExecutorProvider;
        this.tracerProvider = tracerProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public final ContextOptionals get() {
        // The casts fix the concrete provider types; a provider of any other type fails with
        // ClassCastException.
        Context context = ((cci) contextProvider).get();
        Optional blockingExecutor = ((wb) blockingExecutorProvider).get();
        Optional lightweightExecutor = ((wb) lightweightExecutorProvider).get();
        Optional tracer = ((wb) tracerProvider).get();
        Optional interceptor = ((wb) interceptorProvider).get();
        return new ContextOptionals(context, blockingExecutor, lightweightExecutor, tracer, interceptor);
    }
}
