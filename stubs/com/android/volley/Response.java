/*
 * Stand-in for Volley (stubs/, see README): a parsed answer, either a result or an error with its
 * code and message, and the listeners that receive them.
 */
package com.android.volley;

public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(ErrorCode code, String serverMessage, NetworkError networkError);
    }

    public enum ErrorCode { NETWORK, SERVER, AUTH }

    public final T result;
    public final ErrorCode errorCode;
    public final String errorMessage;
    public final NetworkError networkError;

    private Response(T result, ErrorCode errorCode, String errorMessage, NetworkError networkError) {
        this.result = result;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.networkError = networkError;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, null, null, null);
    }

    public static <T> Response<T> error(ErrorCode code, String message, NetworkError networkError) {
        return new Response<T>(null, code, message, networkError);
    }

    public boolean isSuccess() {
        return errorCode == null;
    }
}
