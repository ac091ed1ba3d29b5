/*
 * A suspendable loop that drains one listener's EventChannel. Each received item is a Function1,
 * which is invoked with the listener in arrival order until the channel iterator reports no more
 * items. It runs as a resumable state machine: label records that it is waiting inside hasNext,
 * and iterator keeps the channel iterator across suspensions.
 */
package unnamed;

final class SpanNotifyCoroutine extends SuspendLambda implements Continuation2 {
    final EventChannel channel;
    final SpanListener listener;
    int label;
    Object iterator;

    public SpanNotifyCoroutine(EventChannel channel, SpanListener listener, Continuation continuation) {
        super(2, continuation);
        this.channel = channel;
        this.listener = listener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object depositValue;
        EventChannelIterator channelIterator;
        // The runtime's suspension marker. Returning it parks the coroutine until hasNext resumes
        // it with a Boolean result.
        Object atomicReferenceFieldUpdater = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A nonzero label means the coroutine is resuming after hasNext suspended. obj then
        // carries that Boolean, or a failure that throwOnFailure rethrows.
        if (this.label != 0) {
            channelIterator = (EventChannelIterator) this.iterator;
            CoroutineResults.throwOnFailure(obj);
            depositValue = obj;
        } else {
            CoroutineResults.throwOnFailure(obj);
            // The iterator and label are stored before hasNext is called, so a suspension there
            // can resume at the right point.
            channelIterator = (EventChannelIterator) this.channel.iterator();
            this.iterator = channelIterator;
            this.label = 1;
            depositValue = channelIterator.hasNext(this);
            if (depositValue == atomicReferenceFieldUpdater) {
                return atomicReferenceFieldUpdater;
            }
            obj = depositValue;
        }
        // The loop ends when hasNext returns false, and the coroutine then completes with Unit.
        while (((Boolean) obj).booleanValue()) {
            ((Function1) channelIterator.next()).invoke(listener);
            this.iterator = channelIterator;
            this.label = 1;
            obj = channelIterator.hasNext(this);
            if (obj == atomicReferenceFieldUpdater) {
                return atomicReferenceFieldUpdater;
            }
        }
        return Unit.INSTANCE;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion1 = create((CoroutineContext) obj, (Continuation) obj2);

        // Builds a fresh instance bound to the given completion and starts it from label 0.
        return ((SpanNotifyCoroutine) completion1).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SpanNotifyCoroutine(channel, listener, completion);
    }
}
