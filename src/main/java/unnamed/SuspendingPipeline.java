/*
 * Suspend lambda that waits for a Deferred, hands the value to a delegate two-argument suspend
 * function and returns the delegate's result; label records which of the two suspension points it
 * resumes from.
 */
package unnamed;

final class SuspendingPipeline extends SuspendLambda implements Function2 {
   final Function2 delegate;
   final Deferred flow;
   /**
    * Keeps the delegate across the await suspension and is cleared once the delegate is called.
    */
   Object upstream;
   int label;

   public SuspendingPipeline(Function2 delegate, Deferred flow, Continuation continuation) {
      super(2, continuation);
      this.delegate = delegate;
      this.flow = flow;
   }

   // Awaits the deferred value, then passes it on to the delegate.
   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int label = this.label;
      Object function;
      // Label 2 means the delegate itself suspended, so the resumed result is the final output.
      if (label != 0) {
         if (label != 1) {
            ResultKt.throwOnFailure(result);
            return result;
         }
         function = this.upstream;
         ResultKt.throwOnFailure(result);
      } else {
         ResultKt.throwOnFailure(result);
         function = this.delegate;
         Deferred deferred = this.flow;
         this.upstream = function;
         this.label = 1;
         // If the Deferred is already complete, await returns the value at once and execution
         // falls through to the delegate.
         result = deferred.await(this);
         if (result == suspended) {
            return suspended;
         }
      }
      this.upstream = null;
      this.label = 2;
      Object output = ((Function2)function).invoke(result, this);
      if (output != suspended) {
         return output;
      }
      return suspended;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new SuspendingPipeline(this.delegate, this.flow, $completion);
   }

   @Override
   public final Object invoke(Object scope, Object p2) {
      Continuation continuation = this.create((CoroutineScope)scope, (Continuation)p2);
      return ((SuspendingPipeline)continuation).invokeSuspend(Unit.INSTANCE);
   }
}
