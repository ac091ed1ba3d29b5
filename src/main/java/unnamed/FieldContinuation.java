/*
 * Resumes PolicyManager.updatePolicy after a suspension: invokeSuspend stores the resumed value,
 * sets the sign bit of state and calls updatePolicy again with a null first argument and this
 * continuation.
 */
package unnamed;

final class FieldContinuation extends ContinuationImpl {
    Object result;
    int state;
    int first;
    int second;
    final PolicyManager owner;

    public FieldContinuation(PolicyManager manager, Continuation continuation) {
        super(continuation);
        owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.updatePolicy(null, this);
    }
}
