package unnamed;

import android.content.Context;

import j$.util.Optional;

public final class ContextOptionalsProvider implements ccp {

    private final cct contextProvider;
    private final cct blockingExecutorProvider;
    private final cct lightweightExecutorProvider;
    private final cct tracerProvider;
    private final cct interceptorProvider;

    public ContextOptionalsProvider(cct contextProvider,
            cct blockingExecutorProvider,
            cct lightweightExecutorProvider,
            cct tracerProvider,
            cct interceptorProvider) {
        this.contextProvider = contextProvider;
        this.blockingExecutorProvider = blockingExecutorProvider;
        this.lightweightExecutorProvider = lightweightExecutorProvider;
        this.tracerProvider = tracerProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public final ContextOptionals b() {
        Context context = ((cci) contextProvider).b();
        Optional blockingExecutor = ((wb) blockingExecutorProvider).b();
        Optional lightweightExecutor = ((wb) lightweightExecutorProvider).b();
        Optional tracer = ((wb) tracerProvider).b();
        Optional interceptor = ((wb) interceptorProvider).b();
        return new ContextOptionals(context, blockingExecutor, lightweightExecutor, tracer, interceptor);
    }
}
