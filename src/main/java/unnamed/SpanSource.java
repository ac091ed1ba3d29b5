/*
 * Tracks active SpanHandles per thread. open pushes a handle onto the current thread's deque and
 * returns a Closeable that pops it. current peeks at the top entry and returns null when the deque
 * is empty.
 */
package unnamed;

import java.util.Deque;

public final class SpanSource {
    public static final FluentLogger logger;

    static {
        logger = FluentLogger.forClassName("com/google/android/verifier/tracing/SpanContextStorageImpl");
    }

    public final SpanStack stack;
    public SpanSource() {
        this.stack = new SpanStack();
    }

    public final SpanHandle current() {
        var value = stack.get();
        value.getClass();
        var componentHolder = (ComponentHolder) value;
        var first = (Deque) componentHolder.value;
        var top = (SpanHandle) first.peekFirst();
        return top;
    }

    public final AutoCloseable open(SpanHandle handle) {

        var value = stack.get();
        value.getClass();
        var componentHolder = (ComponentHolder) value;
        var first = (Deque) componentHolder.value;
        // The handle is pushed at the front, so both current and Closeable.close act on the newest
        // handle.
        first.addFirst(handle);

        BooleanFlag closedFlag = new BooleanFlag(0);
        return new Closeable(closedFlag, handle, this);
    }
}
