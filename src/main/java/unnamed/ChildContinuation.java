/*
 * Resumption state for BuildUtilImpl.getSerial: stores the delivered result, sets state's sign bit
 * to mark a resumption, and re-enters getSerial with itself.
 */
package unnamed;

final class ChildContinuation extends ContinuationImpl {
    Object result;
    int state;
    final BuildUtilImpl owner;

    public ChildContinuation(BuildUtilImpl buildUtilImpl, Continuation continuation) {
        super(continuation);
        this.owner = buildUtilImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getSerial(this);
    }
}
