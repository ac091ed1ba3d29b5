/*
 * A scope token returned by SpanSource.open. Closing it pops the handle that open pushed onto the
 * current thread's span stack, but only on the first accepted close and only while that handle is
 * still on top.
 */
package unnamed;

import java.util.Deque;

public final class Closeable implements AutoCloseable {
    public final BooleanFlag state;
    public final SpanHandle handle;
    public final SpanSource source;

    public Closeable(BooleanFlag state, SpanHandle SpanHandle, SpanSource SpanSource) {
        this.state = state;
        this.handle = SpanHandle;
        this.source = SpanSource;
    }

    @Override
    public final void close(){
        // A repeated close only logs a warning. It must not pop again, because the top entry may
        // now belong to another scope.
        if (this.state.value) {
            LogApi LogApi = (LogApi) SpanSource.logger.atWarning().withInjectedLogSite("com/google/android/verifier/tracing/SpanContextStorageImpl", "", 36, "SpanContextStorageImpl.kt");
            LogApi.log("`close` more than once. Ignoring.");
            return;
        }
        SpanSource SpanSource = this.source;
        // For example, closing an outer scope while an inner one is still open logs a warning and
        // leaves both handles on the stack.
        if (!Closeables.areEqual(this.handle, SpanSource.current())) {
            LogApi LogApi2 = (LogApi) SpanSource.logger.atWarning().withInjectedLogSite("com/google/android/verifier/tracing/SpanContextStorageImpl", "", 38, "SpanContextStorageImpl.kt");
            LogApi2.log("`close` called from an unexpected context. Ignoring.");
            return;
        }
        // The flag is set only after both checks pass, so a close rejected for the wrong context
        // can still be retried later.
        this.state.value = true;

        var obj = SpanSource.stack.get();
        obj.getClass();
        var componentHolder = (ComponentHolder) obj;
        var first = (Deque) componentHolder.value;
        // This removes the top entry, which the check above has shown to be this handle.
        var ff = (SpanHandle) first.removeFirst();
    }
}
