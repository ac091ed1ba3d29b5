/*
 * Holds the current SpanProto for one span behind a lock. update accepts a new proto only when the
 * name, span ID, parent span ID and trace ID are unchanged, then reports it through onChange.
 * finish hands the latest proto and an optional error to onFinish the first time it is called.
 * Both callbacks run after the lock is released.
 */
package unnamed;

public final class SpanHandle {

    private static final FluentLogger logger = FluentLogger.forClassName("com/google/android/verifier/tracing/SpanContextImpl");
    public final Object lock;
    private boolean finished;
    private final Function1 onChange;
    private final Continuation2 onFinish;
    private SpanProto span;

    public SpanHandle(SpanProto span, Function1 onChange, Continuation2 onFinish) {
        this.onChange = onChange;
        this.onFinish = onFinish;
        this.lock = new Object();
        this.span = span;
    }

    public final SpanProto getSpan() {
        SpanProto span;

        synchronized (lock) {
            span = this.span;
        }
        return span;
    }

    public final void finish(Throwable th) {
        // The finished flag is tested and set under the lock, so of two racing finish calls only
        // one reaches onFinish and the other only logs a warning.
        var alreadyFinished = false;
        synchronized (lock) {
            if (this.finished) {
                alreadyFinished = true;
            } else {
                this.finished = true;
            }
        }
        if (!alreadyFinished) {
            // getSpan reads under the lock, so onFinish sees the proto most recently stored by
            // update.
            this.onFinish.invoke(this.getSpan(), th);
            return;
        }
        LogApi LogApi = (LogApi) logger.atWarning().withInjectedLogSite("com/google/android/verifier/tracing/SpanContextImpl", "finish", 53, "SpanContextImpl.kt");
        LogApi.log("`finish` more than once. Ignoring.");
    }

    public final void update(SpanProto newSpan) {
        synchronized (lock) {
            // Any change to an identity field throws before the swap, which keeps the old proto
            // and skips onChange.
            if (!Closeables.areEqual(newSpan.name, this.span.name)) {
                throw new IllegalArgumentException("Span name must not change.");
            }
            if (!Closeables.areEqual(newSpan.spanId, this.span.spanId)) {
                throw new IllegalArgumentException("Span ID must not change.");
            }
            if (!Closeables.areEqual(newSpan.parentSpanId, this.span.parentSpanId)) {
                throw new IllegalArgumentException("Parent span ID must not change.");
            }
            if (!Closeables.areEqual(newSpan.traceId, this.span.traceId)) {
                throw new IllegalArgumentException("Span trace ID must not change.");
            }
            this.span = newSpan;
        }
        // Runs after the lock is released, so a slow listener does not block getSpan or finish on
        // this handle.
        this.onChange.invoke(newSpan);
    }
}
