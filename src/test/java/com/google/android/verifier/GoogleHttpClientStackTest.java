/*
 * GoogleHttpClientStack: a request's body reaches a server over HTTP, logged as a curl command
 * when VolleyLog.DEBUG is on.
 */
package com.google.android.verifier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyLog;
import com.android.volley.toolbox.GoogleHttpClientStack;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts a loopback HttpServer that records the body and Content-Type of what it receives and
 * answers "ok", then sends one CertificateRequest through GoogleHttpClientStack twice. The first
 * pass, with VolleyLog.DEBUG off, must log nothing under VolleyLog.TAG; the second, with it on,
 * checks the response, the forwarded body and header, and the logged curl command. The finally
 * block restores DEBUG and stops the server even when an assertion fails.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleHttpClientStackTest {
    @Test
    public void postsTheRequestBodyAndLogsCurlWhenDebugging() throws Exception {
        // The handler runs on the server's thread, so the recorded body and header are passed to
        // the test thread through AtomicReference.
        AtomicReference<byte[]> body = new AtomicReference<byte[]>();
        AtomicReference<String> type = new AtomicReference<String>();
        // Port 0 lets the system choose a free port, which Host.url reads back from the server's
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            body.set(exchange.getRequestBody().readAllBytes());
            type.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            // The declared length 2 matches the two bytes of "ok" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            CertificateRequest request =
                    new CertificateRequest(null, Host.url(server), "abc", 42L, false, null, null);
            new GoogleHttpClientStack(RuntimeEnvironment.getApplication())
                    .performRequest(request, Collections.<String, String>emptyMap());
            assertTrue(ShadowLog.getLogsForTag(VolleyLog.TAG).isEmpty());

            // DEBUG is a static flag, so it stays on for other tests unless the finally block
            // resets it.
            VolleyLog.DEBUG = true;
            HttpResponse response = new GoogleHttpClientStack(RuntimeEnvironment.getApplication())
                    .performRequest(request, Collections.<String, String>emptyMap());
            assertEquals(200, response.getStatusLine().getStatusCode());
            assertEquals("ok", EntityUtils.toString(response.getEntity()));
            assertArrayEquals(request.getPostBody(), body.get());
            assertEquals("application/x-protobuffer", type.get());
            // Logging was off for the first request, so the first entry under the tag belongs to
            // the second.
            String curl = ShadowLog.getLogsForTag(VolleyLog.TAG).get(0).msg;
            assertTrue(curl, curl.startsWith("curl -X POST "));
            assertTrue(curl, curl.contains("-H $'Content-Type: application/x-protobuffer'"));
            // The URL is logged last, inside $'...' quoting like the header.
            assertTrue(curl, curl.endsWith(" $'" + Host.url(server) + "'"));
        } finally {
            VolleyLog.DEBUG = false;
            server.stop(0);
        }
    }
}
