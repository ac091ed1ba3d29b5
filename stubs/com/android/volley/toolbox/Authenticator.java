/*
 * Stand-in for Volley (stubs/, see README): hands out the auth token that a request carries.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureException;

public interface Authenticator {
    String getAuthToken() throws AuthFailureException;
}
