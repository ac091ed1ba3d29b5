/*
 * btj subclass tagged with the ticket number that awaitTurn compares against pendingHead.
 */
package unnamed;

final class SequencedFuture extends btj {
    public final int sequence;

    public SequencedFuture(int i) {
        this.sequence = i;
    }

    @Override
    public final boolean e(bvl bvl) {
        return super.e(bvl);
    }
}
