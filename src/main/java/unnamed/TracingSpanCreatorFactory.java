package unnamed;

public final class TracingSpanCreatorFactory implements ccp {
    private final cct clockProvider;
    private final cct sourceProvider;
    private final cct schedulerProvider;

    public TracingSpanCreatorFactory(cct clockProvider, cct sourceProvider, cct schedulerProvider) {
        this.clockProvider = clockProvider;
        this.sourceProvider = sourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final TracingSpanCreator b() {
        TraceEnvironment.check();
        BackportHandle backportHandle = (BackportHandle) this.clockProvider.b();
        Object obj = ((ccq) schedulerProvider).a;
        return new TracingSpanCreator(backportHandle, cco.a(sourceProvider), (ComponentHolder) obj);
    }
}
