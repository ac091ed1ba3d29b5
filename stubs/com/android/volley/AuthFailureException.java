/*
 * Stand-in for Volley (stubs/, see README): thrown when no auth token can be had for a request.
 */
package com.android.volley;

public class AuthFailureException extends Exception {
    public AuthFailureException(String message) {
        super(message);
    }

    public AuthFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
