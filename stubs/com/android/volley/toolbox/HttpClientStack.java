/*
 * Stand-in for Volley (stubs/, see README): POSTs a request's body, with its content type and the
 * given headers, through an org.apache.http client and returns the answer.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureException;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public class HttpClientStack {
    private final HttpClient mClient;

    public HttpClientStack(HttpClient client) {
        mClient = client;
    }

    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureException {
        HttpPost post = new HttpPost(request.getUrl());
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            post.addHeader(header.getKey(), header.getValue());
        }
        byte[] body = request.getPostBody();
        if (body != null) {
            ByteArrayEntity entity = new ByteArrayEntity(body);
            entity.setContentType(request.getPostBodyContentType());
            post.setEntity(entity);
        }
        return mClient.execute(post);
    }
}
