/*
 * Stand-in (stubs/, see README) for the HTTP client that GoogleHttpClientStack builds: an
 * org.apache.http client with the given user agent and gzip choice, which can log each request as
 * a curl command line. It speaks plain HTTP only: android-all carries old org.apache.http.conn.ssl
 * classes that hide httpclient's own, so its SSL socket factory cannot load here.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class GoogleHttpClient extends CloseableHttpClient {
    private final CloseableHttpClient mClient;
    private String mCurlTag;
    private int mCurlLevel;

    /**
     * The context is not used in this stub, whereas the client it imitates reads settings through
     * it.
     */
    public GoogleHttpClient(Context context, String userAgent, boolean gzip) {
        HttpClientBuilder builder = HttpClientBuilder.create().setUserAgent(userAgent)
                .setConnectionManager(new PoolingHttpClientConnectionManager(
                        RegistryBuilder.<ConnectionSocketFactory>create()
                                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                                .build()));
        if (!gzip) {
            builder.disableContentCompression();
        }
        mClient = builder.build();
    }

    /** From now on each request is logged, as a curl command, under tag at level. */
    public void enableCurlLogging(String tag, int level) {
        mCurlTag = tag;
        mCurlLevel = level;
    }

    @Override
    protected CloseableHttpResponse doExecute(HttpHost target, HttpRequest request,
            HttpContext context) throws IOException {
        // Once a tag is set, this stub logs every request, without the Log.isLoggable(tag, level)
        // check that Android's AndroidHttpClient makes before its curl logging.
        if (mCurlTag != null) {
            Log.println(mCurlLevel, mCurlTag, toCurl(target, request));
        }
        return mClient.execute(target, request, context);
    }

    private static String toCurl(HttpHost target, HttpRequest request) throws IOException {
        StringBuilder curl = new StringBuilder("curl -X ")
                .append(request.getRequestLine().getMethod());
        for (Header header : request.getAllHeaders()) {
            curl.append(" -H ").append(quote(header.toString().getBytes("UTF-8")));
        }
        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
            if (entity != null && entity.isRepeatable()) {
                if (entity.getContentType() != null) {
                    curl.append(" -H ").append(quote(entity.getContentType().toString().getBytes("UTF-8")));
                }
                curl.append(" --data-binary ").append(quote(EntityUtils.toByteArray(entity)));
            }
        }
        String uri = request.getRequestLine().getUri();
        if (uri.startsWith("/")) {
            uri = target.toURI() + uri;
        }
        return curl.append(' ').append(quote(uri.getBytes("UTF-8"))).toString();
    }

    /** Quotes for a shell as $'...', writing bytes outside printable ASCII as \xNN. */
    private static String quote(byte[] bytes) {
        StringBuilder quoted = new StringBuilder("$'");
        for (byte b : bytes) {
            if (b == '\'' || b == '\\') {
                quoted.append('\\').append((char) b);
            } else if (b >= 0x20 && b < 0x7f) {
                quoted.append((char) b);
            } else {
                quoted.append(String.format("\\x%02x", b & 0xff));
            }
        }
        return quoted.append('\'').toString();
    }

    @Override
    public HttpParams getParams() {
        return mClient.getParams();
    }

    @Override
    public ClientConnectionManager getConnectionManager() {
        return mClient.getConnectionManager();
    }

    @Override
    public void close() throws IOException {
        mClient.close();
    }
}
