/*
 * Callback that receives a VerificationResult for one developer verification session, stops
 * tracking the matching verifier in the service, and reports the outcome back to the session. Both
 * steps run under the service's lock, so the map update and the report are ordered against other
 * code that takes the same lock.
 */
package unnamed;

import android.content.pm.verify.developer.DeveloperVerificationSession;
import android.content.pm.verify.developer.DeveloperVerificationStatus;

import com.google.android.verifier.helpers.verification.impl.common.platform.PlatformVerificationService;

import java.util.Map;

public final class VerificationResultReporter implements Function1 {
   public final PlatformVerificationService this$0;
   public final PlatformVerifier getOrCreateVerification;
   public final DeveloperVerificationSession session;

   public VerificationResultReporter(PlatformVerificationService service, PlatformVerifier verifier, DeveloperVerificationSession session) {
      this.this$0 = service;
      this.getOrCreateVerification = verifier;
      this.session = session;
   }

   @Override
   public final Object invoke(Object value) {
      VerificationResult res = (VerificationResult)value;
      DeveloperVerificationSession session = this.session;
      session.getPackageName();
      session.getId();
      PlatformVerifier verifier = this.getOrCreateVerification;
      PlatformVerificationService service = this.this$0;
      synchronized (service.lock) {
         Map verifications = service.verifications;
         // The entry is removed only when it equals this same verifier; a missing or different
         // entry is logged and left in place, and the result is still reported.
         PlatformVerifier current = (PlatformVerifier)verifications.get(session.getId());
         if (Intrinsics.areEqual(current, verifier)) {
            verifications.remove(Integer.valueOf(session.getId()));
         } else if (current == null) {
            ((LoggingApi)PlatformVerificationService.logger.c()
                  .withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationService", "onVerificationResult", 184, "PlatformVerificationService.kt"))
                  .log("`onVerificationResult` for untracked verification");
         } else {
            ((LoggingApi)PlatformVerificationService.logger.c()
                  .withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationService", "onVerificationResult", 189, "PlatformVerificationService.kt"))
                  .log("`onVerificationResult` for unexpected verification");
         }
         // Any exception from reporting, including NoWhenBranchMatchedException for an unexpected
         // result type, is caught and logged, so invoke still returns Unit.
         try {
            // StatusResult reports completion with its status, CodeResult reports the session as
            // incomplete with its code, and UnknownResult reports the session as bypassed with
            // argument 1.
            if (res instanceof StatusResult) {
               DeveloperVerificationStatus status = ((StatusResult)res).status;
               status.isVerified();
               status.getFailureMessage();
               session.reportVerificationComplete(status);
            } else if (res instanceof CodeResult) {
               session.reportVerificationIncomplete(((CodeResult)res).code);
            } else {
               if (!(res instanceof UnknownResult)) {
                  throw new NoWhenBranchMatchedException();
               }
               session.reportVerificationBypassed(1);
            }
         } catch (Exception e) {
            ((LoggingApi)((LoggingApi)PlatformVerificationService.logger.c()).withCause(e)
                  .withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationService", "onVerificationResult", 216, "PlatformVerificationService.kt"))
                  .log("Unexpect exception while reporting result");
         }
      }
      return Unit.INSTANCE;
   }
}
