/*
 * SequencedFutureChain.enqueue builds one of these for each link after the first; whatever
 * Throwable it receives, it answers with the owner's awaitTurn for the ticket it was built with.
 */
package unnamed;

public final class FailureRetryFunction implements bue {
    public final SequencedFutureChain owner;
    public final int attempt;

    public FailureRetryFunction(SequencedFutureChain sequencedFutureChain, int i) {
        this.owner = sequencedFutureChain;
        this.attempt = i;
    }

    @Override
    public final bvl a(Object obj) {
        Throwable th = (Throwable) obj;
        return this.owner.awaitTurn(this.attempt);
    }
}
