/*
 * Two-mode callback bound to a receiver: with a nonzero arity it forwards to
 * InstallVerifier.verifyInstall, and with arity 0 it finishes a TraceRequest span for
 * TracingSpanCreator. Finishing copies the span into a builder and stamps an end time and a status
 * only where none is set. For a CancellationException it adds the cancellation event once, then
 * builds the span and pushes an update to the creator's sink.
 */
package unnamed;

import j$.time.Instant;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

public final class SpanFinishHandler extends czk implements Function2 {
    /**
     * Chooses the mode in invoke; TracingSpanCreator.createSpan passes 0.
     */
    private final int arity;

    public SpanFinishHandler(Object obj, int i) {
        super(2, obj, TracingSpanCreator.class, "onSpanFinished", "onSpanFinished(Lcom/google/android/verifier/tracing/Span;Ljava/lang/Throwable;)V");
        this.arity = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Status code before the shift by one: 3 when a throwable is given and 2 when th is null,
        // so the stored status becomes 2 or 1.
        int i = 3;
        if (this.arity != 0) {
            return ((InstallVerifier) this.b).verifyInstall((ProtoConfigMessage) obj, (Continuation) obj2);
        }
        TraceRequest traceRequest = (TraceRequest) obj;
        traceRequest.getClass();
        Throwable th = (Throwable) obj2;
        TracingSpanCreator tracingSpanCreator = (TracingSpanCreator) this.b;
        // Code 5 selects the builder case of dynamicMethod, and mergeFrom then seeds the builder
        // from the span.
        ProtoBuilder protoBuilder = (ProtoBuilder) traceRequest.dynamicMethod(5, null);
        protoBuilder.mergeFrom(traceRequest);
        // Bit 32 marks an end time, so an end time that is already set is kept.
        if ((((TraceRequest) protoBuilder.instance).bitField & 32) == 0) {
            Instant now = Instant.now();
            now.getClass();
            long nanos = ExecutorUtils.toNanos(now);
            if (!protoBuilder.instance.isMutable()) {
                protoBuilder.copyOnWrite();
            }
            TraceRequest traceRequest2 = (TraceRequest) protoBuilder.instance;
            traceRequest2.bitField |= 32;
            traceRequest2.endTime = nanos;
        }
        // Bit 256 marks a status; if one is already present, neither the status nor the
        // cancellation event is changed.
        if ((((TraceRequest) protoBuilder.instance).bitField & 256) == 0) {
            if (th == null) {
                i = 2;
            }
            ProtoBuilder statusBuilder = SpanStatusMessage.DEFAULT_INSTANCE.newBuilder();
            statusBuilder.getClass();
            if (!statusBuilder.instance.isMutable()) {
                statusBuilder.copyOnWrite();
            }
            SpanStatusMessage spanStatusMessage = (SpanStatusMessage) statusBuilder.instance;
            spanStatusMessage.status = i - 1;
            spanStatusMessage.bitField |= 2;
            ProtoMessage builtStatus = statusBuilder.build();
            builtStatus.getClass();
            SpanStatusMessage spanStatusMessage2 = (SpanStatusMessage) builtStatus;
            if (!protoBuilder.instance.isMutable()) {
                protoBuilder.copyOnWrite();
            }
            TraceRequest traceRequest3 = (TraceRequest) protoBuilder.instance;
            traceRequest3.status = spanStatusMessage2;
            traceRequest3.bitField |= 256;
            // Only cancellation adds an event; any other throwable just gets status 2.
            if (th instanceof CancellationException) {
                caz spanEvents = BackportGate.getEvents(protoBuilder);
                boolean z = false;
                if (!spanEvents.isEmpty()) {
                    Iterator it = spanEvents.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        // Matching is by name only, and CANCELLATION_EVENT is named "error.type",
                        // so any event of that name already present blocks the addition.
                        if (Intrinsics.areEqual(((SpanEventProto) it.next()).name, TracingSpanCreator.CANCELLATION_EVENT.name)) {
                            z = true;
                            break;
                        }
                    }
                }
                // Add the cancellation event only once.
                if (!z) {
                    BackportGate.getEvents(protoBuilder);
                    SpanEventProto spanEventProto = TracingSpanCreator.CANCELLATION_EVENT;
                    spanEventProto.getClass();
                    if (!protoBuilder.instance.isMutable()) {
                        protoBuilder.copyOnWrite();
                    }
                    TraceRequest traceRequest4 = (TraceRequest) protoBuilder.instance;
                    traceRequest4.ensureEventsIsMutable();
                    traceRequest4.events.add(spanEventProto);
                }
            }
        }
        // The finished span goes to the sink through SwitchingFunction with code 6.
        TraceRequest finished = BackportGate.buildSpan(protoBuilder);
        tracingSpanCreator.getSink().update(new SwitchingFunction(finished, 6));
        return Unit.INSTANCE;
    }

    /**
     * Binds an InstallVerifier receiver for verifyInstall; invoke forwards there only when i is
     * nonzero.
     */
    public SpanFinishHandler(Object obj, int i, byte[] bArr) {
        super(2, obj, InstallVerifier.class, "verifyInstall", "verifyInstall(Lcom/google/android/verifier/backport/VerifyInstallRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");
        this.arity = i;
    }
}
