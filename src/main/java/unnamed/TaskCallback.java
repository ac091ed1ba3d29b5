/*
 * Result listener that, whatever result it gets, checks the API client's availability against the
 * constant 12451000, then either runs a remote call for the stored package name or builds a task
 * that has already failed. In both cases a CompletionHandler for the same package name is attached
 * on the stored executor.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.Executor;

public final class TaskCallback implements ResultListener {

    public final ClientApi task;
    public final String packageName;
    public final Executor executor;

    public TaskCallback(ClientApi task, String packageName, Executor executor) {
        this.task = task;
        this.packageName = packageName;
        this.executor = executor;
    }

    @Override
    public final void onResult(Object obj) {
        boolean flag = DebugFlags.enabled;
        ApiBase api = task;
        int status = AvailabilityChecker.INSTANCE.checkAvailable(api.context, 12451000);
        String s = packageName;
        PendingTask pending;
        // Only 0 from the checker leads to the remote call; any other code gives a task failed
        // with ApiError wrapping Status 16, so the listener still gets a completion.
        if(status == 0) {
            ApiCallBuilder callBuilder = new ApiCallBuilder();
            callBuilder.call = new RemoteCall(s, 2);
            pending = api.execute(callBuilder.build());
        } else {
            ApiError error = new ApiError(new Status(16));
            CompletableTask failed = new CompletableTask();
            failed.setException(error);
            pending = failed;
        }
        pending.addListener(executor, new CompletionHandler(s, 0));
    }
}
