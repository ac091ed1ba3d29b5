/*
 * Continuation frame for PlatformVerificationMapping.toInstallerInfo; between suspensions it holds
 * the resumed result, the state label and a saved key.
 */
package unnamed;

final class PolicyCallContinuation extends ContinuationImpl {
   Object result;
   int label;
   String key;
   final PlatformVerificationMapping this$0;

   public PolicyCallContinuation(PlatformVerificationMapping mapping, Continuation continuation) {
      super(continuation);
      this.this$0 = mapping;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      // Re-enters the suspend function with this frame so that it can read result and label.
      return this.this$0.toInstallerInfo(null, this);
   }
}
