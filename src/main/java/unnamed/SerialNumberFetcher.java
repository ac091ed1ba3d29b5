/*
 * Suspend block that returns Build.getSerial(); it holds no state, so create only binds a new
 * instance to the continuation and invoke runs it once with Unit.
 */
package unnamed;

import android.os.Build;

final class SerialNumberFetcher extends SuspendLambda implements Function2 {
    public SerialNumberFetcher(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Build.getSerial throws SecurityException when the caller lacks the required permission,
        // and nothing here catches it.
        String serial = Build.getSerial();
        return serial;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((SerialNumberFetcher) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SerialNumberFetcher(continuation);
    }
}
