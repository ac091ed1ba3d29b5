/*
 * Stand-in for Volley (stubs/, see README): one dispatcher thread takes the added requests in
 * order, performs each over the Network and delivers the parsed result or the error on that
 * thread. A failure reaches the request's ErrorListener; nothing is thrown out of the queue.
 */
package com.android.volley;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestQueue {
    private final BlockingQueue<Request<?>> mQueue = new LinkedBlockingQueue<Request<?>>();
    private final Network mNetwork;
    private Thread mDispatcher;

    public RequestQueue(Cache cache, Network network) {
        mNetwork = network;
    }

    public void start() {
        stop();
        mDispatcher = new Thread("Volley") {
            @Override public void run() {
                try {
                    while (true) {
                        dispatch(mQueue.take());
                    }
                } catch (InterruptedException e) {
                    // stopped
                }
            }
        };
        mDispatcher.start();
    }

    public void stop() {
        if (mDispatcher != null) {
            mDispatcher.interrupt();
            mDispatcher = null;
        }
    }

    public <T> Request<T> add(Request<T> request) {
        mQueue.add(request);
        return request;
    }

    private void dispatch(Request<?> request) {
        try {
            request.deliver(mNetwork.performRequest(request));
        } catch (NetworkError e) {
            request.deliverError(Response.ErrorCode.NETWORK, e.getMessage(), e);
        } catch (AuthFailureException e) {
            request.deliverError(Response.ErrorCode.AUTH, e.getMessage(), null);
        }
    }
}
