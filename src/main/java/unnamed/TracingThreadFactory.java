/*
 * Thread factory wrapper that wraps each runnable in a WrappedRunnable tied to this factory, built
 * with the constant 8, before passing it to the inner factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class TracingThreadFactory implements ThreadFactory {
    private final ThreadFactory factory;
    public final ThreadStatsListener listener;

    public TracingThreadFactory(ThreadFactory threadfactory, ThreadStatsListener tracker) {
        factory = threadfactory;
        listener = tracker;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // The wrapper gets this factory, so it can reach the public listener field.
        Object obj = (new WrappedRunnable(this, r, 8));
        return factory.newThread(((Runnable) (obj)));
    }
}
