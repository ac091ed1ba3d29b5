/*
 * SequencedFutureChain.enqueue registers this Runnable on each new link, connecting that link to
 * the SequencedResultFuture handed back to the caller.
 */
package unnamed;

public final class ResultCopyRunnable implements Runnable {
    public final SequencedFutureChain owner;
    public final bvy source;
    public final SequencedResultFuture target;

    public ResultCopyRunnable(SequencedFutureChain sequencedFutureChain, bvy source, SequencedResultFuture target) {
        this.owner = sequencedFutureChain;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void run() {
        bvy source = this.source;
        SequencedResultFuture target = this.target;
        Object obj = source;
        // If pe.x throws, target is given the source link itself and resultFuture is left alone;
        // otherwise the value goes into the owner's resultFuture via c and target is given
        // resultFuture.
        try {
            obj = pe.x(source);
        } catch (Throwable th) {
            target.e(source);
            return;
        }
        bvy result = this.owner.resultFuture;
        result.c(obj);
        target.e(result);
    }
}
