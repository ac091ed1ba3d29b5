/*
 * Plugs a GoogleHttpClient into the HttpClientStack request path, so every request runs through
 * the superclass unchanged. The only added behavior is curl-style verbose logging of requests when
 * VolleyLog debugging is on.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureException;
import com.android.volley.Request;
import com.android.volley.VolleyLog;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

public class GoogleHttpClientStack extends HttpClientStack {
    public GoogleHttpClientStack(Context context) {
        this(new GoogleHttpClient(context, "unused/0", true));
    }

    private GoogleHttpClientStack(GoogleHttpClient httpClient) {
        super(httpClient);
        // The logging choice is fixed once at construction, so changing VolleyLog.DEBUG later has
        // no effect on an existing stack.
        if (VolleyLog.DEBUG) {
            httpClient.enableCurlLogging(VolleyLog.TAG, Log.VERBOSE);
        }
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureException {
        return super.performRequest(request, additionalHeaders);
    }
}
