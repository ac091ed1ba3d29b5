/*
 * Stand-in for Volley (stubs/, see README): a request that did not get an HTTP answer it could
 * use, handed to the ErrorListener.
 */
package com.android.volley;

public class NetworkError extends Exception {
    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
