/*
 * A coroutine context element that carries a span stack holder. updateThreadContext installs this
 * element's holder in the thread-local and returns the holder that was there before.
 * restoreThreadContext takes that returned value and reinstalls it, so the two calls must be
 * paired. copy gives a new element its own snapshot of the deque, so pushes made under one element
 * do not show up in another. The standard context operations are delegated to CoroutineResults
 * under SpanElement.KEY.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedList;

public final class SpanCoroutineContextImpl implements SpanElement, ThreadContextElement {
    private final ThreadLocal threadLocalStack;
    private final ComponentHolder stack;
    private final ContextKey key;

    public SpanCoroutineContextImpl (ThreadLocal threadLocal, ComponentHolder componentHolder) {
        this.threadLocalStack = threadLocal;
        this.stack = componentHolder;
        // Every instance uses the same SpanElement.KEY as its key.
        this.key = SpanElement.KEY;
    }

    /**
     * Only the ThreadLocal is shared with the copy; the deque is copied into a new LinkedList
     * inside a new holder. For example, copying a stack [a, b] and then pushing c onto the copy
     * leaves the original at [a, b].
     */
    public final SpanCoroutineContextImpl copy(){
        ComponentHolder stack = this.stack;
        var componentHolder = new ComponentHolder((Object) new LinkedList((Collection) stack.value), (char[]) null);
        return new SpanCoroutineContextImpl(this.threadLocalStack, componentHolder);
    }

    @Override
    public final Object updateThreadContext(ElementContext context) {
        context.getClass();

        // Saves the holder installed before the swap, and the caller must pass it back to
        // restoreThreadContext. The getClass call throws if that value is null.
        var previous = this.threadLocalStack.get();
        previous.getClass();
        var componentHolder = (ComponentHolder) previous;
        this.threadLocalStack.set(this.stack);
        return componentHolder;
    }

    @Override
    public final void restoreThreadContext(ElementContext context, Object componentHolder) {
        var componentHolder2 = (ComponentHolder) componentHolder;
        context.getClass();
        componentHolder2.getClass();
        // Reinstalls the holder that updateThreadContext returned, which undoes its swap on this
        // thread.
        this.threadLocalStack.set(componentHolder2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpanCoroutineContextImpl)) {
            return false;
        } else {
            var spanCoroutineContextImpl = (SpanCoroutineContextImpl) other;
            // Two elements are equal only if both their ThreadLocal and their stack holder compare
            // equal through Closeables.areEqual.
            if (!Closeables.areEqual(this.threadLocalStack, spanCoroutineContextImpl.threadLocalStack)) {
                return false;
            } else {
                return Closeables.areEqual(this.stack, spanCoroutineContextImpl.stack);
            }
        }
    }

    @Override
    public final Object fold(Object obj, Continuation2 continuation2) {
        return CoroutineResults.fold(this, obj, continuation2);
    }


    @Override
    public final ContextElement get(ContextKey key) {
        key.getClass();
        return CoroutineResults.get(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields as equals, computed as 31 × the ThreadLocal hash plus the
        // holder hash.
        return this.threadLocalStack.hashCode() * 31 + this.stack.hashCode();
    }

    @Override
    public final ElementContext minusKey(ContextKey key) {
        key.getClass();
        return CoroutineResults.minusKey(this, key);
    }

    @Override
    public final ElementContext plus(ElementContext context) {
        context.getClass();
        return CoroutineResults.plus(this, context);
    }

    @Override
    public final String toString() {
        return "SpanCoroutineContextImpl(threadLocalStack=" + this.threadLocalStack + ", stack=" + this.stack + ")";
    }

}
