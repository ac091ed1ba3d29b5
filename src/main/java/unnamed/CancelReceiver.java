/*
 * Broadcast receiver that, on its first broadcast, unregisters itself and points a settable result
 * at async work run on a stored executor. A shared AtomicBoolean makes that body run at most once,
 * even if more broadcasts arrive or another holder of the same flag acts first.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

final class CancelReceiver extends BroadcastReceiver {
    final AtomicBoolean receivedFlag;
    final Context context;
    final SettableResult future;
    final AsyncWork timeoutTask;
    final Executor executor;

    public CancelReceiver(AtomicBoolean receivedFlag, Context context, SettableResult future, AsyncWork timeoutTask, Executor executor) {
        super();
        this.receivedFlag = receivedFlag;
        this.context = context;
        this.future = future;
        this.timeoutTask = timeoutTask;
        this.executor = executor;
    }

    @Override
    public final void onReceive(Context context1, Intent intent) {
        // compareAndSet lets only the first caller that finds the flag false go on; later
        // broadcasts skip both the unregister and the result update.
        if (receivedFlag.compareAndSet(false, true)) {
            Context context2 = context;
            BroadcastReceiver self = this;
            // Unregisters through the context stored at construction, not the one passed to
            // onReceive.
            ReceiverUtils.unregister(context2, self);
            AsyncWork taskTimeoutCancelWrapper = timeoutTask;
            Executor executor1 = executor;
            // The result is handed whatever submitAsync returns for the stored work on the stored
            // executor.
            future.setFuture(FutureUtils.submitAsync(taskTimeoutCancelWrapper, executor1));
        }
    }
}
