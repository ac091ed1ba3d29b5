/*
 * Stand-in for Volley (stubs/, see README): carries one request to its server.
 */
package com.android.volley;

public interface Network {
    NetworkResponse performRequest(Request<?> request) throws NetworkError, AuthFailureException;
}
