/*
 * Stand-in for Volley (stubs/, see README): a POST to a URL whose body, parsing and delivery the
 * subclass supplies; errors go to the ErrorListener.
 */
package com.android.volley;

public abstract class Request<T> {
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;

    public Request(String url, Response.ErrorListener errorListener) {
        mUrl = url;
        mErrorListener = errorListener;
    }

    public String getUrl() {
        return mUrl;
    }

    public byte[] getPostBody() throws AuthFailureException {
        return null;
    }

    public String getPostBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(Response.ErrorCode code, String message, NetworkError networkError) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(code, message, networkError);
        }
    }

    /** Parses the answer and hands it to the listener that fits. */
    void deliver(NetworkResponse networkResponse) {
        Response<T> response = parseNetworkResponse(networkResponse);
        if (response.isSuccess()) {
            deliverResponse(response.result);
        } else {
            deliverError(response.errorCode, response.errorMessage, response.networkError);
        }
    }
}
