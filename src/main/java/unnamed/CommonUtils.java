/*
 * Static helpers: readable names for verification-policy codes, StrictMode thread-policy
 * application, URI path suffixing, argument and null checks, and a lenient formatter.
 * checkArgument and checkNotNull format their messages through lenientFormat, which renders each
 * argument with lenientToString, so a failing toString cannot break the message.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class CommonUtils {
    public static volatile cio defaultRegistry;
    public static volatile cio fallbackRegistry;

    private CommonUtils() {
    }

    /**
     * Only codes 2 to 5 have names; any other value, including 0, 1 and negatives, gives
     * UNRECOGNIZED.
     */
    public static String verificationPolicyName(int policy) {
        switch (policy) {
            case 2:
                return "VERIFICATION_POLICY_NONE";
            case 3:
                return "VERIFICATION_POLICY_BLOCK_FAIL_OPEN";
            case 4:
                return "VERIFICATION_POLICY_BLOCK_FAIL_WARN";
            case 5:
                return "VERIFICATION_POLICY_BLOCK_FAIL_CLOSED";
            default:
                return "UNRECOGNIZED";
        }
    }

    // Applies the policy now and, on the main thread, re-applies it ahead of queued work.
    public static void applyThreadPolicy(StrictMode.ThreadPolicy policy) {
        StrictMode.setThreadPolicy(policy);
        // Off the main thread only the immediate call takes effect; nothing is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Handler(Looper.myLooper()).postAtFrontOfQueue(new SwitchingRunnable(policy, 15));
        }
    }

    public static Uri appendPath(Uri base, String suffix) {
        // The suffix is joined to the raw path with no separator, so path /a plus b gives /ab; a
        // null path becomes the text null first.
        return base.buildUpon().path(String.valueOf(base.getPath()).concat(suffix)).build();
    }

    /**
     * Each message names the null side, e.g. key k with a null value gives "null value in entry:
     * k=null".
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + String.valueOf(value));
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + String.valueOf(key) + "=null");
        }
    }

    public static void checkNonNegative(int value, String name) {
        // Zero passes; only values below zero throw.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    public static void checkArgument(boolean condition, String template, Object arg) {
        if (!condition) {
            // The message is formatted only on failure, so a passing check does no string work.
            throw new bkt(lenientFormat(template, arg));
        }
    }

    public static void checkNotNull(Object reference) {
        Object[] args = new Object[0];
        if (reference == null) {
            // With an empty argument array the template comes back unchanged.
            throw new bkt(lenientFormat("expected a non-null reference", args));
        }
    }

    public static bkm wrapSerializable(bkm inner) {
        // Already-wrapped suppliers are returned as they are, so wrapping twice adds no layer.
        // Otherwise Serializable inputs get bkn and all others get bko.
        if (!(inner instanceof bko) && !(inner instanceof bkn)) {
            if (inner instanceof Serializable) {
                return new bkn(inner);
            }
            return new bko(inner);
        }
        return inner;
    }

    // Substitutes arguments into placeholders; leftover arguments are appended in brackets.
    public static String lenientFormat(String template, Object... args) {
        // Capacity allows about 16 characters per argument on top of the template length.
        StringBuilder builder = new StringBuilder(args.length * 16 + template.length());
        int placeholder = 0;
        int i = 0;
        int length;
        while (true) {
            length = args.length;
            if (i >= length) {
                break;
            }
            // Substitution stops at the first missing placeholder or when the arguments run out.
            // Template a%sb%s with argument 1 gives a1b%s; with arguments 1, 2, 3 it gives a1b2
            // [3].
            int next = template.indexOf("%s", placeholder);
            if (next == -1) {
                break;
            }
            builder.append(template, placeholder, next);
            builder.append(lenientToString(args[i]));
            placeholder = next + 2;
            i++;
        }
        builder.append(template, placeholder, template.length());
        if (i < length) {
            builder.append(" [");
            builder.append(lenientToString(args[i]));
            for (int j = i + 1; j < args.length; j++) {
                builder.append(", ");
                builder.append(lenientToString(args[j]));
            }
            builder.append(']');
        }
        return builder.toString();
    }

    private static String lenientToString(Object value) {
        if (value == null) {
            return "null";
        }
        try {
            // An Exception thrown by toString is caught, logged at WARNING, and replaced by the
            // class name and identity hash, so it never escapes the formatter.
            return value.toString();
        } catch (Exception e) {
            String objectToString = value.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(value));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectToString), e);
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }
}
