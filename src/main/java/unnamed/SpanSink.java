/*
 * Fans span notifications out to a set of SpanListeners, giving each listener its own channel and
 * consumer coroutine. The constructor creates one channel per listener and launches a
 * SpanNotifyCoroutine for each on a new scope. notifyListeners then queues one ListenerCall per
 * listener.
 */
package unnamed;

import j$.util.Optional;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SpanSink {

    public static final FluentLogger logger = FluentLogger.forClassName("com/google/android/verifier/tracing/SpanListenerNotifier");

    private final List elements;
    private final Object lock;
    private final CoroutineContext scope;
    private final CoroutineDispatcherHolder dispatcher;

    public SpanSink(Set listeners, Optional optional, Optional optional2) {
        listeners.getClass();
        this.lock = new Object();
        // Each listener gets a fresh channel, paired with it in an Element.
        ArrayList elements = new ArrayList(HashingUtil.collectionSize(listeners));
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
            var listener = (SpanListener) iterator.next();
            var channel = Jobs.newChannel(Integer.MAX_VALUE, 2, 4);
            elements.add(new Element(listener, channel));
        }
        this.elements = elements;
        // Dispatcher precedence: the second Optional is used if present, then the first, then
        // DefaultDispatchers.DEFAULT. For example, if both are empty, the default is used.
        var orElse = optional2.orElse(optional.orElse(DefaultDispatchers.DEFAULT));
        orElse.getClass();
        this.dispatcher = (CoroutineDispatcherHolder) orElse;

        // A new Job combined with the chosen dispatcher forms the scope that owns every consumer
        // coroutine.
        var job = new Job();
        var mergedContext = CoroutineResults.plus(job, this.dispatcher);

        this.scope = Scopes.newScope(mergedContext);
        Iterator it = this.elements.iterator();
        while (it.hasNext()) {

            var element = (Element) it.next();
            var listener = (SpanListener) element.first;
            var channel = (EventChannel) element.second;
            // Each coroutine drains only its own listener's channel.
            Closeables.launch(this.scope, null, new SpanNotifyCoroutine(channel, listener, null), 3);
        }
    }

    public final void notifyListeners(Function1 function1) {
        // The lock serializes calls, so every channel receives the calls in the same order.
        synchronized (this.lock) {
            Iterator it = this.elements.iterator();
            while (it.hasNext()) {
                var element = (Element) it.next();
                var listener = (SpanListener) element.first;
                var channel = (EventChannel) element.second;
                // trySend is called without suspending, and the listener's coroutine later runs
                // the queued ListenerCall.
                channel.trySend(new ListenerCall(function1, listener, 2));
            }
        }
    }
}
