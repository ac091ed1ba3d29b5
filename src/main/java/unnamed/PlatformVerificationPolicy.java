/*
 * Holds a context and a timeout in milliseconds, plus a static set of the four accepted policy
 * values.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PlatformVerificationPolicy {
   public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationPolicyManager");
   public static final Set knownValues;
   public final Context context;
   public final long timeoutMillis;

   static {
      // The platform's four verification policies: none, block-fail-open, -warn and -closed.
      Integer[] values = {0, 1, 2, 3};
      // mapCapacity sizes the set for four entries without rehashing, and LinkedHashSet keeps them
      // in order 0 to 3.
      LinkedHashSet set = new LinkedHashSet<>(MapsKt.mapCapacity(4));
      for (int i = 0; i < 4; i++) {
         set.add(values[i]);
      }
      knownValues = set;
   }

   public PlatformVerificationPolicy(Context context, long timeoutMillis) {
      this.context = context;
      this.timeoutMillis = timeoutMillis;
   }
}
