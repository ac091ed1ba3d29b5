/*
 * Runnable that, once its settable result has been cancelled, unregisters a broadcast receiver,
 * unless the shared flag shows this has already been done. If the result has not been cancelled
 * when it runs, it does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReceiverUnregisterTask implements Runnable {
    public final SettableResult future;
    public final AtomicBoolean cancelledFlag;
    public final Context context;
    public final BroadcastReceiver receiver;

    public ReceiverUnregisterTask(SettableResult future, AtomicBoolean cancelledFlag, Context context, BroadcastReceiver receiver) {
        this.future = future;
        this.cancelledFlag = cancelledFlag;
        this.context = context;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        // Forces ReceiverUtils to initialize.
        int state = ReceiverUtils.initState;
        if (future.isCancelled()) {
            AtomicBoolean flag = cancelledFlag;
            // compareAndSet lets only the first holder of this flag to reach false go on, so a run
            // after the flag is set skips unregistering.
            if (flag.compareAndSet(false, true)) {
                Context context1 = context;
                BroadcastReceiver target = receiver;
                ReceiverUtils.unregister(context1, target);
                return;
            }
        }
    }
}
