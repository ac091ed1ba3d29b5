/*
 * Stand-in for Volley (stubs/, see README): the status and body of an HTTP answer.
 */
package com.android.volley;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
