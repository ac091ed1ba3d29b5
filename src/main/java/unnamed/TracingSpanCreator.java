/*
 * Creates trace spans as TraceRequest messages and finishes them through SpanFinishHandler.
 * createSpan copies a template into a builder, names it, gives it a new span id, and takes parent
 * and trace ids from the current scope's span. It stamps a start time if none is set and returns a
 * ScopeHandle whose finish callback sets the end time and status. CANCELLATION_EVENT is built once
 * at class load and reused for cancelled finishes.
 */
package unnamed;

import j$.time.Instant;

public final class TracingSpanCreator implements SpanCreator {
    /**
     * Event named "error.type" whose error type holds "cancellation"; bits 1 and 2 mark the name
     * and the error type as set.
     */
    public static final SpanEventProto CANCELLATION_EVENT;
    private final BackportHandle spanSource;
    private final cce spanSinkProvider;
    private final ComponentHolder scheduler;

    static {
        ProtoBuilder eventBuilder = SpanEventProto.DEFAULT_INSTANCE.newBuilder();
        eventBuilder.getClass();
        if (!eventBuilder.instance.isMutable()) {
            eventBuilder.copyOnWrite();
        }
        SpanEventProto spanEventProto = (SpanEventProto) eventBuilder.instance;
        spanEventProto.bitField |= 1;
        spanEventProto.name = "error.type";
        ProtoBuilder errorTypeBuilder = ErrorTypeProto.DEFAULT_INSTANCE.newBuilder();
        errorTypeBuilder.getClass();
        BackportGate.setStringValue("cancellation", errorTypeBuilder);
        ErrorTypeProto errorType = BackportGate.buildErrorType(errorTypeBuilder);
        if (!eventBuilder.instance.isMutable()) {
            eventBuilder.copyOnWrite();
        }
        SpanEventProto spanEventProto2 = (SpanEventProto) eventBuilder.instance;
        spanEventProto2.errorType = errorType;
        spanEventProto2.bitField |= 2;
        ProtoMessage builtEvent = eventBuilder.build();
        builtEvent.getClass();
        CANCELLATION_EVENT = (SpanEventProto) builtEvent;
    }

    public TracingSpanCreator(BackportHandle spanSource, cce spanSinkProvider, ComponentHolder scheduler) {
        // spanSource and spanSinkProvider are null-checked through getClass, while scheduler is
        // stored unchecked.
        spanSource.getClass();
        spanSinkProvider.getClass();
        this.spanSource = spanSource;
        this.spanSinkProvider = spanSinkProvider;
        this.scheduler = scheduler;
    }

    @Override
    public final ScopeHandle createSpan(String str, TraceRequest spanContext) {
        TraceRequest spanVar;
        spanContext.getClass();
        ScopeHandle currentScope = this.spanSource.getCurrent();
        if (currentScope != null) {
            spanVar = currentScope.getSpan();
        } else {
            spanVar = null;
        }
        // Code 5 selects the builder case of dynamicMethod, so the builder starts from
        // DEFAULT_INSTANCE and mergeFrom copies the template's fields.
        ProtoBuilder builder = (ProtoBuilder) spanContext.dynamicMethod(5, null);
        builder.mergeFrom(spanContext);
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        TraceRequest traceRequest2 = (TraceRequest) builder.instance;
        // Bit 8 marks the name; any name in the template is overwritten.
        traceRequest2.bitField |= 8;
        traceRequest2.name = str;
        czy random = czy.a;
        // The span id is always regenerated, even when the template already carried one.
        byte[] spanIdBytes = random.aG(8);
        bxm spanId = bxm.o(spanIdBytes);
        spanId.getClass();
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        ProtoMessage current = builder.instance;
        TraceRequest traceRequest3 = (TraceRequest) current;
        traceRequest3.bitField |= 2;
        traceRequest3.spanId = spanId;
        // A new span becomes a child of the current span and shares its trace id.
        if (spanVar != null && (spanVar.bitField & 2) != 0) {
            // The parent link needs bit 2, a span id, on the parent; otherwise bit 4 stays clear
            // and the span gets no parent id.
            bxm parentSpanId = spanVar.spanId;
            parentSpanId.getClass();
            if (!current.isMutable()) {
                builder.copyOnWrite();
            }
            TraceRequest traceRequest4 = (TraceRequest) builder.instance;
            traceRequest4.bitField |= 4;
            traceRequest4.parentSpanId = parentSpanId;
        }
        // Bit 1 on the parent marks a trace id; with no parent, or a parent lacking one, the trace
        // id is built from czy.a.aG(16).
        if (spanVar != null && (spanVar.bitField & 1) != 0) {
            bxm traceId = spanVar.traceId;
            traceId.getClass();
            BackportGate.setTraceId(traceId, builder);
        } else {
            byte[] traceIdBytes = random.aG(16);
            bxm newTraceId = bxm.o(traceIdBytes);
            newTraceId.getClass();
            BackportGate.setTraceId(newTraceId, builder);
        }
        // Bit 16 marks a start time, so a start time from the template is kept; otherwise now is
        // stored in nanoseconds via ExecutorUtils.toNanos.
        if ((((TraceRequest) builder.instance).bitField & 16) == 0) {
            Instant now = Instant.now();
            now.getClass();
            long nanos = ExecutorUtils.toNanos(now);
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            TraceRequest traceRequest5 = (TraceRequest) builder.instance;
            traceRequest5.bitField |= 16;
            traceRequest5.startTime = nanos;
        }
        TraceRequest built = BackportGate.buildSpan(builder);
        getSink().update(new InstallArgMapper(16));
        SpanScopeLambda scopeLambda = new SpanScopeLambda(this, 1, null);
        // Arity 0 puts SpanFinishHandler into its span-finishing mode, bound to this creator for
        // the sink.
        SpanFinishHandler spanFinishHandler = new SpanFinishHandler(this, 0);
        TraceEnvironment.check();
        return new ScopeHandle(built, scopeLambda, spanFinishHandler);
    }

    public final SpanSink getSink() {
        // Fetched from spanSinkProvider on each call; a null result throws NullPointerException at
        // getClass, and any other type fails the cast.
        Object b = this.spanSinkProvider.b();
        b.getClass();
        return (SpanSink) b;
    }
}
