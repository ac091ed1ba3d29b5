/*
 * Shares one rejection handler that silently drops any task a thread pool refuses.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardPolicyHolder {
    public static final RejectedExecutionHandler discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
}
