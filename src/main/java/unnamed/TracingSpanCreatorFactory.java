/*
 * Builds a new TracingSpanCreator on each get(). clockProvider supplies the span source, and
 * sourceProvider, passed through cco.a, becomes the sink provider. The ComponentHolder is read
 * straight from field a of schedulerProvider, which must be a ccq.
 */
package unnamed;

public final class TracingSpanCreatorFactory implements Factory {
    private final Provider clockProvider;
    private final Provider sourceProvider;
    private final Provider schedulerProvider;

    public TracingSpanCreatorFactory(Provider clockProvider, Provider sourceProvider, Provider schedulerProvider) {
        this.clockProvider = clockProvider;
        this.sourceProvider = sourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final TracingSpanCreator get() {
        TraceEnvironment.check();
        BackportHandle backportHandle = (BackportHandle) this.clockProvider.get();
        Object obj = ((ccq) schedulerProvider).a;
        return new TracingSpanCreator(backportHandle, cco.a(sourceProvider), (ComponentHolder) obj);
    }
}
