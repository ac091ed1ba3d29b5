/*
 * Collects per-thread kernel scheduling stats for tasks run on an executor. onTaskStart records
 * the calling thread's tid under the task id, and onTaskEnd removes that record, reads the
 * schedstat file for that tid, and adds run time, wait time and timeslice count into a running
 * total. Wake and event counts are separate atomic counters. The snapshot map is concurrent, so
 * start and end may be called from different pool threads.
 */
package unnamed;

import android.os.Process;
import android.os.StrictMode;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class CpuTimeTracker implements ThreadStatsListener {

    private final ExecutorConfig config;
    /**
     * Replaced whole on each update, never changed in place; volatile so readers see the latest
     * total.
     */
    private volatile SchedStat cumulativeStats;
    private final Map threadSnapshots = new ConcurrentHashMap();
    private final AtomicInteger wakeCount;
    private final AtomicInteger eventCount;

    public CpuTimeTracker(ExecutorConfig config) {
        new ConcurrentHashMap();
        wakeCount = new AtomicInteger();
        eventCount = new AtomicInteger();
        this.config = config;
        this.cumulativeStats = SchedStat.EMPTY;
    }

    @Override
    public final void countEvent() {
        eventCount.getAndIncrement();
    }

    @Override
    public final void countWake() {
        wakeCount.getAndIncrement();
    }

    @Override
    public final void onTaskEnd(long j) {
        SchedStat stats;
        // remove pairs each end with at most one start; an end whose id has no open start does
        // nothing.
        ThreadSnapshot snapshot = (ThreadSnapshot)threadSnapshots.remove(Long.valueOf(j));
        if(snapshot != null) {
            int i = snapshot.tid;
            // Reading the stats file counts as a disk read, so StrictMode is relaxed around it.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
            try {
                String path = String.format(Locale.US, "/proc/self/task/%d/schedstat", Integer.valueOf(i));
                // Reads the stats of the thread recorded at start, found by its tid, not of the
                // thread calling onTaskEnd.
                stats = SchedStatReader.read(new File(path));
            }
            finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
            // A read equal to SchedStat.EMPTY adds nothing to the total.
            if(stats != SchedStat.EMPTY) {
                // Tasks can end at once on several pool threads, so the read and the write of the
                // totals are one step.
                synchronized (this) {
                    SchedStat total = cumulativeStats;
                    // Each part is summed on its own, e.g. a total run time of 5,000,000 ns plus a
                    // task's 2,000,000 ns gives 7,000,000 ns.
                    cumulativeStats = new SchedStat(total.runTimeNanos + stats.runTimeNanos, total.waitTimeNanos + stats.waitTimeNanos, total.timeslices + stats.timeslices);
                }
            }
        }
    }

    @Override
    public final void onTaskStart(long l) {
        // A second start for an id that is still open keeps the first snapshot, so the first
        // thread's tid is the one read at end.
        if(threadSnapshots.containsKey(Long.valueOf(l))) {
            return;
        } else {
            Thread thread = Thread.currentThread();
            threadSnapshots.put(Long.valueOf(l), new ThreadSnapshot(Process.myTid(), l, thread.getName(), config.name));
            return;
        }
    }
}
