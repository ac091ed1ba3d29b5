/*
 * Five one-step suspend lambdas share one class, and stateIndex chooses the value each one
 * extracts: the initiating or installer package name from an InstallerInfo, the id or the install
 * session id of a developer verification session, or the install reason of a
 * PackageInstaller.SessionInfo. invoke calls create, which builds a fresh instance with the same
 * index and stores the argument in L$0. invoke then runs invokeSuspend on that instance with Unit.
 * No branch suspends, so each call returns its value directly.
 */
package unnamed;

import android.content.pm.PackageInstaller;
import android.content.pm.verify.developer.DeveloperVerificationSession;

final class InstallInfoMapper extends SuspendLambda implements Function2 {
   /**
    * Argument stored by create before invokeSuspend reads it; on an instance built directly by a
    * constructor it is null, and cases 0 to 3 would throw on it.
    */
   Object L$0;
   private final int stateIndex;

   public InstallInfoMapper(Continuation continuation, int stateIndex) {
      super(2, continuation);
      this.stateIndex = stateIndex;
   }

   /**
    * The marker-array overloads differ only in signature; the array is never read, and create
    * passes a typed null only to pick one.
    */
   public InstallInfoMapper(Continuation continuation, int stateIndex, int[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
   }

   public InstallInfoMapper(Continuation continuation, int stateIndex, short[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
   }

   public InstallInfoMapper(Continuation continuation, int stateIndex, char[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
   }

   public InstallInfoMapper(Continuation continuation, int stateIndex, byte[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.stateIndex) {
         case 0:
            // Rethrows if the result holds a failure; invoke passes Unit here.
            ResultKt.throwOnFailure(result);
            return ((InstallerInfo)this.L$0).initiatingPackageName;
         case 1:
            ResultKt.throwOnFailure(result);
            return ((InstallerInfo)this.L$0).installerPackageName;
         case 2:
            ResultKt.throwOnFailure(result);
            return new Integer(((DeveloperVerificationSession)this.L$0).getId());
         case 3:
            ResultKt.throwOnFailure(result);
            return new Integer(((DeveloperVerificationSession)this.L$0).getInstallSessionId());
         // Any index other than 0 to 3 lands here, and create maps such indexes to 4.
         default:
            ResultKt.throwOnFailure(result);
            PackageInstaller.SessionInfo sessionInfo = (PackageInstaller.SessionInfo)this.L$0;
            // A null session info yields null rather than a boxed reason.
            return sessionInfo != null ? new Integer(sessionInfo.getInstallReason()) : null;
      }
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      InstallInfoMapper lambda;
      switch(this.stateIndex) {
         case 0:
            lambda = new InstallInfoMapper($completion, 0);
            lambda.L$0 = value;
            return lambda;
         case 1:
            lambda = new InstallInfoMapper($completion, 1, (byte[])null);
            lambda.L$0 = value;
            return lambda;
         case 2:
            lambda = new InstallInfoMapper($completion, 2, (char[])null);
            lambda.L$0 = value;
            return lambda;
         case 3:
            lambda = new InstallInfoMapper($completion, 3, (short[])null);
            lambda.L$0 = value;
            return lambda;
         default:
            lambda = new InstallInfoMapper($completion, 4, (int[])null);
            lambda.L$0 = value;
            return lambda;
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Continuation continuation;
      switch(this.stateIndex) {
         case 0:
            continuation = this.create((InstallerInfo)p1, (Continuation)p2);
            return ((InstallInfoMapper)continuation).invokeSuspend(Unit.INSTANCE);
         case 1:
            continuation = this.create((InstallerInfo)p1, (Continuation)p2);
            return ((InstallInfoMapper)continuation).invokeSuspend(Unit.INSTANCE);
         case 2:
            continuation = this.create((DeveloperVerificationSession)p1, (Continuation)p2);
            return ((InstallInfoMapper)continuation).invokeSuspend(Unit.INSTANCE);
         case 3:
            continuation = this.create((DeveloperVerificationSession)p1, (Continuation)p2);
            return ((InstallInfoMapper)continuation).invokeSuspend(Unit.INSTANCE);
         default:
            continuation = this.create((PackageInstaller.SessionInfo)p1, (Continuation)p2);
            return ((InstallInfoMapper)continuation).invokeSuspend(Unit.INSTANCE);
      }
   }
}
