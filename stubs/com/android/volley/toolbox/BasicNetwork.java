/*
 * Stand-in for Volley (stubs/, see README): carries each request through the project's
 * GoogleHttpClientStack and reads the whole answer. A transport failure or a status other than
 * 2xx becomes a NetworkError.
 */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.AuthFailureException;
import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import java.util.Collections;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class BasicNetwork implements Network {
    private final HttpClientStack mStack;

    public BasicNetwork(Context context) {
        mStack = new GoogleHttpClientStack(context);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request)
            throws NetworkError, AuthFailureException {
        try {
            HttpResponse response =
                    mStack.performRequest(request, Collections.<String, String>emptyMap());
            int status = response.getStatusLine().getStatusCode();
            byte[] data = response.getEntity() == null
                    ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
            if (status < 200 || status > 299) {
                throw new NetworkError("HTTP status " + status, null);
            }
            return new NetworkResponse(status, data);
        } catch (java.io.IOException | RuntimeException e) {
            throw new NetworkError(e.toString(), e);
        }
    }
}
