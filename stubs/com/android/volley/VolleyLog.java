/*
 * Stand-in for Volley (stubs/, see README): the log tag, and whether verbose logging is on.
 */
package com.android.volley;

import android.util.Log;

public class VolleyLog {
    public static final String TAG = "Volley";

    public static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);
}
