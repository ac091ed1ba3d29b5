/*
 * Two suspend lambdas share this class. Index 0 takes a DeveloperVerificationSession and fetches
 * the PackageInstaller session info for its install session id through mapping.packageLookup, and
 * index 1 turns a SessionInfo into installer info through mapping.toInstallerInfo. Both follow the
 * same two-state machine: label 0 starts the work and sets label to 1 before the suspending call,
 * so a later resume with label 1 only checks for failure and returns the delivered result.
 */
package unnamed;

import android.content.pm.PackageInstaller;
import android.content.pm.verify.developer.DeveloperVerificationSession;

final class VerificationSessionFetcher extends SuspendLambda implements Function2 {
   Object L$0;
   int label;
   private final int stateIndex;
   final PlatformVerificationMapping this$0;

   public VerificationSessionFetcher(PlatformVerificationMapping mapping, Continuation continuation, int stateIndex) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.this$0 = mapping;
   }

   public VerificationSessionFetcher(PlatformVerificationMapping mapping, Continuation continuation, int stateIndex, byte[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.this$0 = mapping;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.stateIndex) {
         case 0: {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // On resume the label is 1, so the result passed in is the session info delivered
            // after suspension.
            if (this.label != 0) {
               ResultKt.throwOnFailure(result);
               return result;
            }
            ResultKt.throwOnFailure(result);
            DeveloperVerificationSession session = (DeveloperVerificationSession)this.L$0;
            PlatformVerificationMapping mapping = this.this$0;
            int installSessionId = session.getInstallSessionId();
            // Set before the call so that, if it suspends, the resume takes the branch above
            // instead of calling again.
            this.label = 1;
            Object sessionInfo = mapping.packageLookup.getSessionInfo(installSessionId, this);
            if (sessionInfo == suspended) {
               return suspended;
            }
            return sessionInfo;
         }
         default: {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = this.label;
            ResultKt.throwOnFailure(result);
            // Here failure is checked before the label test, which gives the same outcome as the
            // order in case 0.
            if (label != 0) {
               return result;
            }
            PackageInstaller.SessionInfo sessionInfo = (PackageInstaller.SessionInfo)this.L$0;
            PlatformVerificationMapping mapping = this.this$0;
            this.label = 1;
            Object installerInfo = mapping.toInstallerInfo(sessionInfo, this);
            if (installerInfo == suspended) {
               return suspended;
            }
            return installerInfo;
         }
      }
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      VerificationSessionFetcher lambda;
      // Index 0 stays 0, and any other index becomes 1.
      switch(this.stateIndex) {
         case 0:
            lambda = new VerificationSessionFetcher(this.this$0, $completion, 0);
            lambda.L$0 = value;
            return lambda;
         default:
            lambda = new VerificationSessionFetcher(this.this$0, $completion, 1, null);
            lambda.L$0 = value;
            return lambda;
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Continuation continuation;
      switch(this.stateIndex) {
         case 0:
            continuation = this.create((DeveloperVerificationSession)p1, (Continuation)p2);
            return ((VerificationSessionFetcher)continuation).invokeSuspend(Unit.INSTANCE);
         default:
            // Index 1 accepts a SessionInfo, which is handed to toInstallerInfo unchanged,
            // including when it is null.
            continuation = this.create((PackageInstaller.SessionInfo)p1, (Continuation)p2);
            return ((VerificationSessionFetcher)continuation).invokeSuspend(Unit.INSTANCE);
      }
   }
}
