package unnamed;

import j$.time.Instant;

public final class TracingSpanCreator implements SpanCreator {
    public static final SpanEventProto CANCELLATION_EVENT;
    private final BackportHandle spanSource;
    private final cce spanSinkProvider;
    private final ComponentHolder scheduler;

    static {
        byf eventBuilder = SpanEventProto.DEFAULT_INSTANCE.l();
        eventBuilder.getClass();
        if (!eventBuilder.b.B()) {
            eventBuilder.l();
        }
        SpanEventProto spanEventProto = (SpanEventProto) eventBuilder.b;
        spanEventProto.bitField |= 1;
        spanEventProto.name = "error.type";
        byf errorTypeBuilder = ErrorTypeProto.DEFAULT_INSTANCE.l();
        errorTypeBuilder.getClass();
        BackportGate.setStringValue("cancellation", errorTypeBuilder);
        ErrorTypeProto errorType = BackportGate.buildErrorType(errorTypeBuilder);
        if (!eventBuilder.b.B()) {
            eventBuilder.l();
        }
        SpanEventProto spanEventProto2 = (SpanEventProto) eventBuilder.b;
        spanEventProto2.errorType = errorType;
        spanEventProto2.bitField |= 2;
        byk builtEvent = eventBuilder.i();
        builtEvent.getClass();
        CANCELLATION_EVENT = (SpanEventProto) builtEvent;
    }

    public TracingSpanCreator(BackportHandle spanSource, cce spanSinkProvider, ComponentHolder scheduler) {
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
        byf builder = (byf) spanContext.a(5, null);
        builder.n(spanContext);
        if (!builder.b.B()) {
            builder.l();
        }
        TraceRequest traceRequest2 = (TraceRequest) builder.b;
        traceRequest2.bitField |= 8;
        traceRequest2.name = str;
        czy random = czy.a;
        byte[] spanIdBytes = random.aG(8);
        bxm spanId = bxm.o(spanIdBytes);
        spanId.getClass();
        if (!builder.b.B()) {
            builder.l();
        }
        byk current = builder.b;
        TraceRequest traceRequest3 = (TraceRequest) current;
        traceRequest3.bitField |= 2;
        traceRequest3.spanId = spanId;
        // A new span becomes a child of the current span and shares its trace id.
        if (spanVar != null && (spanVar.bitField & 2) != 0) {
            bxm parentSpanId = spanVar.spanId;
            parentSpanId.getClass();
            if (!current.B()) {
                builder.l();
            }
            TraceRequest traceRequest4 = (TraceRequest) builder.b;
            traceRequest4.bitField |= 4;
            traceRequest4.parentSpanId = parentSpanId;
        }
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
        if ((((TraceRequest) builder.b).bitField & 16) == 0) {
            Instant now = Instant.now();
            now.getClass();
            long nanos = ExecutorUtils.toNanos(now);
            if (!builder.b.B()) {
                builder.l();
            }
            TraceRequest traceRequest5 = (TraceRequest) builder.b;
            traceRequest5.bitField |= 16;
            traceRequest5.startTime = nanos;
        }
        TraceRequest built = BackportGate.buildSpan(builder);
        getSink().update(new InstallArgMapper(16));
        SpanScopeLambda scopeLambda = new SpanScopeLambda(this, 1, null);
        SpanFinishHandler spanFinishHandler = new SpanFinishHandler(this, 0);
        TraceEnvironment.check();
        return new ScopeHandle(built, scopeLambda, spanFinishHandler);
    }

    public final SpanSink getSink() {
        Object b = this.spanSinkProvider.b();
        b.getClass();
        return (SpanSink) b;
    }
}
