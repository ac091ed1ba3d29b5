/*
 * Resumption state for VerificationCheck2.withLogcatLogging: stores the result, flags state's sign
 * bit, then calls withLogcatLogging with null and itself.
 */
package unnamed;

final class VerifyStateContinuation extends ContinuationImpl {
    Object result;
    int state;
    final VerificationCheck2 owner;

    public VerifyStateContinuation(VerificationCheck2 verificationCheck2, Continuation continuation) {
        super(continuation);
        this.owner = verificationCheck2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.withLogcatLogging(null, this);
    }
}
