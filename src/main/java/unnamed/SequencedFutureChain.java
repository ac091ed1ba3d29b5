/*
 * Orders callers into a chain of futures around one shared resultFuture. enqueue takes a ticket
 * from the packed state, swaps a new link into lastFuture and builds it on the previous link, then
 * hands the caller a SequencedResultFuture wired up by ResultCopyRunnable. awaitTurn settles a
 * ticket: it gives up when the high word of state or the ticket in pendingHead is already past it,
 * and otherwise publishes a SequencedFuture fed from the runner's callable or from resultFuture.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SequencedFutureChain {
    /**
     * The high word is read by getCount and used as the ticket; the low word is bumped by each
     * enqueue. Both start at Integer.MIN_VALUE, giving 0x8000000080000000.
     */
    public final AtomicLong state = new AtomicLong(pack(Integer.MIN_VALUE, Integer.MIN_VALUE));
    /**
     * Latest SequencedFuture published by awaitTurn; a higher ticket here makes older tickets
     * return early.
     */
    public final AtomicReference pendingHead = new AtomicReference(null);
    /**
     * Tail of the chain; each enqueue swaps its new link in and builds on the link it replaced.
     */
    private final AtomicReference lastFuture = new AtomicReference(null);
    private final Executor executor;
    public final bvy resultFuture;
    public final bva runner;

    public SequencedFutureChain(bud bud, Executor executor) {
        buk executor2 = buk.INSTANCE;
        this.executor = new bvx(executor2);
        this.resultFuture = new bvy();
        this.runner = new bva(bud, executor, 1);
        this.resultFuture.m(this.runner, executor2);
    }

    public static int getCount(long j) {
        return (int) (j >>> 32);
    }

    // Packs two ints into one long: i in the high word, i2 in the low word.
    public static long pack(int i, int i2) {
        // The mask keeps a negative i2 from sign-extending over the high word: pack(1, -1) is
        // 0x00000001FFFFFFFF, and getCount of that gives 1.
        return ((long) i << 32) | (i2 & 0xFFFFFFFFL);
    }

    public final bvl enqueue() {
        bvy result = this.resultFuture;
        if (!result.isDone()) {
            while (true) {
                AtomicLong atomicLong = this.state;
                long j = atomicLong.get();
                int i = getCount(j);
                // Retries until the compare-and-set lands, so each concurrent caller bumps the low
                // word exactly once; i is the high word from that same snapshot.
                if (!atomicLong.compareAndSet(j, pack(i, ((int) j) + 1))) {
                    continue;
                } else {
                    bvy st = new bvy();
                    bvl move = (bvl) this.lastFuture.getAndSet(st);
                    // Only the first enqueue finds no previous link, so its link comes from a
                    // wrapped callable that calls awaitTurn(i).
                    if (move == null) {
                        move = pe.w(TracePropagation.wrapCallable(() -> {
                            return awaitTurn(i);
                        }), buk.INSTANCE);
                    } else {
                        move = btb.i(move, Throwable.class, TracePropagation.wrapFunction(new FailureRetryFunction(this, i)), this.executor);
                    }
                    st.e(move);
                    SequencedResultFuture handle = new SequencedResultFuture(this, i);
                    st.m(new ResultCopyRunnable(this, st, handle), buk.INSTANCE);
                    return handle;
                }
            }
        } else {
            return result;
        }
    }

    public final bvl awaitTurn(int i) {
        AtomicLong atomicLong = this.state;
        long j2 = atomicLong.get();
        // The ticket is already behind the high word, so pe.r() is returned and nothing is
        // published.
        if (getCount(j2) > i) {
            return pe.r();
        }
        SequencedFuture sequencedFuture = new SequencedFuture(i);
        while (true) {
            AtomicReference atomicReference = this.pendingHead;
            SequencedFuture sequencedFuture2 = (SequencedFuture) atomicReference.get();
            if (sequencedFuture2 != null && sequencedFuture2.sequence > i) {
                return pe.r();
            }
            if (pg.k(atomicReference, sequencedFuture2, sequencedFuture)) {
                long j = atomicLong.get();
                // Recheck after publishing: if the high word moved past i in the meantime, the new
                // future is cancelled and cleared from pendingHead.
                if (getCount(j) > i) {
                    sequencedFuture.cancel(true);
                    pg.k(atomicReference, sequencedFuture, (Object) null);
                    return sequencedFuture;
                }
                bva bva = this.runner;
                Object obj = bva.a;
                Object obj2 = bva.b;
                // The runner's callable runs on its executor only while both runner fields are
                // set; otherwise the future takes resultFuture.
                if (!(obj == null || obj2 == null)) {
                    bud bud = (bud) obj;
                    Executor executor = (Executor) obj2;
                    bvl move = pe.w(TracePropagation.wrapCallable(bud), executor);
                    sequencedFuture.e(move);
                    return sequencedFuture;
                }
                sequencedFuture.e(this.resultFuture);
                return sequencedFuture;
            }
        }
    }
}
