/*
 * Seven one-step suspend lambdas share this class, and each turns a DeveloperVerificationSession
 * into one claim or value: three boolean extension flags, two verification-flag bits, the signer
 * certificate fingerprints, or a Base64 pre-auth certificate. invoke calls create, which makes a
 * fresh instance with the same index and stores the session in L$0, and then runs invokeSuspend
 * with Unit on it. Errors while reading the extension bundle are caught, logged through logger.d()
 * with the cause attached, and turned into null, so a bad bundle yields no claim instead of an
 * exception.
 */
package unnamed;

import android.content.pm.verify.developer.DeveloperVerificationSession;
import android.os.PersistableBundle;
import android.util.Base64;

import java.util.Objects;

final class VerificationClaimsMapper extends SuspendLambda implements Function2 {
   /**
    * Session to map; create sets it before invokeSuspend runs.
    */
   Object L$0;
   private final int stateIndex;
   final PlatformVerificationMapping this$0;

   public VerificationClaimsMapper(PlatformVerificationMapping mapping, Continuation continuation, int stateIndex) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.this$0 = mapping;
   }

   /**
    * The marker-array overloads are never read; create passes a typed null only to choose one.
    */
   public VerificationClaimsMapper(PlatformVerificationMapping mapping, Continuation continuation, int stateIndex, boolean[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.this$0 = mapping;
   }

   public VerificationClaimsMapper(PlatformVerificationMapping mapping, Continuation continuation, int stateIndex, byte[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.this$0 = mapping;
   }

   public VerificationClaimsMapper(PlatformVerificationMapping mapping, Continuation continuation, int stateIndex, short[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.this$0 = mapping;
   }

   public VerificationClaimsMapper(PlatformVerificationMapping mapping, Continuation continuation, int stateIndex, int[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.this$0 = mapping;
   }

   public VerificationClaimsMapper(PlatformVerificationMapping mapping, Continuation continuation, int stateIndex, float[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.this$0 = mapping;
   }

   public VerificationClaimsMapper(PlatformVerificationMapping mapping, Continuation continuation, int stateIndex, char[] marker) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.this$0 = mapping;
   }

   // Each stateIndex selects one mapping from the verification session to a claim or value.
   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.stateIndex) {
         case 0: {
            ResultKt.throwOnFailure(result);
            PersistableBundle extensionParams = ((DeveloperVerificationSession)this.L$0).getExtensionParams();
            // The try covers both the null check and the bundle read, so an exception from either
            // ends in the catch, which logs the cause and returns null.
            try {
               // A missing bundle is thrown and caught below, so it is logged and ends as null,
               // the same way as a parse error.
               if (extensionParams == null) {
                  throw new IllegalArgumentException("`extensionParams` is null");
               }
               // Only an explicit true gives the claim; false or an absent key returns null, and
               // an absent key is not logged.
               if (extensionParams.getBoolean("com.google.android.verifier.RESTORE_CLAIM", false)) {
                  // BooleanFlag(0) is the one value returned for a set flag in each of the three
                  // boolean cases.
                  return new BooleanFlag(0);
               }
               return null;
            } catch (Exception e) {
               ((LoggingApi) ((LoggingApi) PlatformVerificationMapping.logger.d()).withCause(e)
                     .withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationMapping", "toRestoreClaim", 267, "PlatformVerificationMapping.kt"))
                     .log("Unable to parse restore claim. Defaulting to null.");
               return null;
            }
         }
         case 1: {
            ResultKt.throwOnFailure(result);
            PersistableBundle extensionParams = ((DeveloperVerificationSession)this.L$0).getExtensionParams();
            try {
               if (extensionParams == null) {
                  throw new IllegalArgumentException("`extensionParams` is null");
               }
               // Same pattern as the restore claim, keyed on the WebAPK flag.
               if (extensionParams.getBoolean("com.google.android.verifier.WEB_APK_CLAIM", false)) {
                  return new BooleanFlag(0);
               }
               return null;
            } catch (Exception e) {
               ((LoggingApi) ((LoggingApi) PlatformVerificationMapping.logger.d()).withCause(e)
                     .withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationMapping", "toWebApkClaim", 252, "PlatformVerificationMapping.kt"))
                     .log("Unable to parse WebAPK claim. Defaulting to null.");
               return null;
            }
         }
         case 2: {
            ResultKt.throwOnFailure(result);
            PersistableBundle extensionParams = ((DeveloperVerificationSession)this.L$0).getExtensionParams();
            try {
               if (extensionParams == null) {
                  throw new IllegalArgumentException("`extensionParams` is null");
               }
               // Same pattern again, keyed on the managed-install flag.
               if (extensionParams.getBoolean("com.google.android.verifier.MANAGED_INSTALL_CLAIM", false)) {
                  return new BooleanFlag(0);
               }
               return null;
            } catch (Exception e) {
               ((LoggingApi) ((LoggingApi) PlatformVerificationMapping.logger.d()).withCause(e)
                     .withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationMapping", "toManagedInstallClaim", 285, "PlatformVerificationMapping.kt"))
                     .log("Unable to parse managed install claim. Defaulting to null.");
               return null;
            }
         }
         case 3: {
            ResultKt.throwOnFailure(result);
            DeveloperVerificationSession session = (DeveloperVerificationSession)this.L$0;
            // The feature check runs first and short-circuits, so getVerificationFlags is called
            // only when flags are supported; this case tests bit 1, so flags 3 gives true and
            // flags 2 gives false.
            return PlatformFeatures.verificationFlagsSupported() && (session.getVerificationFlags() & 1) != 0;
         }
         case 4: {
            ResultKt.throwOnFailure(result);
            DeveloperVerificationSession session = (DeveloperVerificationSession)this.L$0;
            // Tests bit 2 under the same guard: flags 2 or 3 give true, flags 1 gives false, and
            // an unsupported platform gives false whatever the flags.
            return PlatformFeatures.verificationFlagsSupported() && (session.getVerificationFlags() & 2) != 0;
         }
         case 5:
            ResultKt.throwOnFailure(result);
            // Not wrapped in a try, so an exception from getSigningInfo or toCertFingerprints
            // reaches the caller.
            return PlatformVerificationMapping.toCertFingerprints(((DeveloperVerificationSession)this.L$0).getSigningInfo());
         // Index 6 and any index outside 0 to 5 land here, because create maps all of them to 6.
         default: {
            ResultKt.throwOnFailure(result);
            PersistableBundle extensionParams = ((DeveloperVerificationSession)this.L$0).getExtensionParams();
            // Same try-and-log shape as the boolean cases, covering the null check, the string
            // read and the decode.
            try {
               if (extensionParams == null) {
                  throw new IllegalArgumentException("`extensionParams` is null");
               }
               String certificate = extensionParams.getString("com.google.android.verifier.PRE_AUTH_CERTIFICATE");
               // An absent certificate key gives null without logging.
               if (certificate == null) {
                  return null;
               }
               // Decodes with default options; malformed input throws IllegalArgumentException,
               // which the catch turns into a logged null.
               byte[] decoded = Base64.decode(certificate, 0);
               return new PreAuthToken(Objects.requireNonNull(decoded));
            } catch (Exception e) {
               ((LoggingApi) ((LoggingApi) PlatformVerificationMapping.logger.d()).withCause(e)
                     .withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationMapping", "toPreAuthToken", 237, "PlatformVerificationMapping.kt"))
                     .log("Unable to parse pre-auth token. Defaulting to null.");
               return null;
            }
         }
      }
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      VerificationClaimsMapper lambda;
      // Indexes 0 to 5 keep their value, and any other index becomes 6, the pre-auth branch.
      switch(this.stateIndex) {
         case 0:
            lambda = new VerificationClaimsMapper(this.this$0, $completion, 0);
            lambda.L$0 = value;
            return lambda;
         case 1:
            lambda = new VerificationClaimsMapper(this.this$0, $completion, 1, (byte[])null);
            lambda.L$0 = value;
            return lambda;
         case 2:
            lambda = new VerificationClaimsMapper(this.this$0, $completion, 2, (char[])null);
            lambda.L$0 = value;
            return lambda;
         case 3:
            lambda = new VerificationClaimsMapper(this.this$0, $completion, 3, (short[])null);
            lambda.L$0 = value;
            return lambda;
         case 4:
            lambda = new VerificationClaimsMapper(this.this$0, $completion, 4, (int[])null);
            lambda.L$0 = value;
            return lambda;
         case 5:
            lambda = new VerificationClaimsMapper(this.this$0, $completion, 5, (boolean[])null);
            lambda.L$0 = value;
            return lambda;
         default:
            lambda = new VerificationClaimsMapper(this.this$0, $completion, 6, (float[])null);
            lambda.L$0 = value;
            return lambda;
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Continuation continuation;
      // Every index casts p1 to DeveloperVerificationSession, so a different argument type fails
      // with ClassCastException before the mapping runs.
      switch(this.stateIndex) {
         case 0:
            continuation = this.create((DeveloperVerificationSession)p1, (Continuation)p2);
            return ((VerificationClaimsMapper)continuation).invokeSuspend(Unit.INSTANCE);
         case 1:
            continuation = this.create((DeveloperVerificationSession)p1, (Continuation)p2);
            return ((VerificationClaimsMapper)continuation).invokeSuspend(Unit.INSTANCE);
         case 2:
            continuation = this.create((DeveloperVerificationSession)p1, (Continuation)p2);
            return ((VerificationClaimsMapper)continuation).invokeSuspend(Unit.INSTANCE);
         case 3:
            continuation = this.create((DeveloperVerificationSession)p1, (Continuation)p2);
            return ((VerificationClaimsMapper)continuation).invokeSuspend(Unit.INSTANCE);
         case 4:
            continuation = this.create((DeveloperVerificationSession)p1, (Continuation)p2);
            return ((VerificationClaimsMapper)continuation).invokeSuspend(Unit.INSTANCE);
         case 5:
            continuation = this.create((DeveloperVerificationSession)p1, (Continuation)p2);
            return ((VerificationClaimsMapper)continuation).invokeSuspend(Unit.INSTANCE);
         default:
            continuation = this.create((DeveloperVerificationSession)p1, (Continuation)p2);
            return ((VerificationClaimsMapper)continuation).invokeSuspend(Unit.INSTANCE);
      }
   }
}
