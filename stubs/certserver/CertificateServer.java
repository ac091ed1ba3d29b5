/*
 * Stand-in (stubs/, see README) for the certificate server behind verifier:verify_service_url.
 * It serves HTTP on 127.0.0.1 at a free port. Each POST body is an IssueCertificateRequest, and
 * the answer is an IssueCertificateResponse. For the requested manifest fingerprint it issues a
 * SignApps certificate that authorizes that manifest and is signed by the root in
 * src/main/res/raw/root, whose private key is kept here and nowhere in the program. A fingerprint
 * on the deny list gets permission 4 and no certificate; a request without one gets
 * response_code 4.
 */
package certserver;

import com.android.appauth.Certificate;
import com.google.android.verifier.CertificateDistributorProto.ApkCertificate;
import com.google.android.verifier.CertificateDistributorProto.IssueCertificateRequest;
import com.google.android.verifier.CertificateDistributorProto.IssueCertificateResponse;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CertificateServer {
    /** PKCS#8 private key of the root certificate in src/main/res/raw/root. */
    private static final String ROOT_PRIVATE_KEY =
          "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDIu8Myic1i3t14mVufQIsxPrFeU8KOcE10v3Z2"
          + "0AwuilAgWyrVBcuJjmJzzfDLDZ0edeIL8iP3Ok+bJ6ROqY8MsK8UzpEmt+1ALiDbEyom0GaIA9JDdwzFbZK7NkhH"
          + "KDXAu77P+EHkN/8CB/7ib9m+97EX9Gc8fuvcWz8rJQt/s66fxVqzjUi2zkMscQ1q0pgZMHUzmjcskJjLtyuCLAL/"
          + "HFiaxEp7XUA+28m0PBDJovklxKwldbKGSExb+AOkQfmXenXeTcnlqd9uLYxRIEdMD/sxriUqAsyLDOt8dETWovY2"
          + "5Zi3s0Q3A6SG8bt1MzZDWvAPrAjzXw8nmQS+/CqPAgMBAAECggEABzdYyRRTId7JL3Cz7oGvf1G1pqJ0OBKpdiz7"
          + "4UGRboriXodofsf6jTNlLqyUn3gZ0eKDAdLuoBCkk/tU2M8XqWkgoira5P1vtgLyg22o8kRDq1gX0v0QpHhP8hL9"
          + "fjFf3VHihi9yjvXEYRpQe2tx9H+LCkVrAK2/ZOiS2MY4J5sJuW71/XgMADTLpffmuqqYUzerOxDBCHn3oQgD7xlS"
          + "iXUjTv/Y77PIedWd4A3cREu0Pey67ycdbVnXx/g0gDk0BhxgGAH9LqCZtq0NXcSxjAiEJVUJnqpkgdlKk6nWNp0D"
          + "T4oi0/rsodin1Ob48Zar95g6LvDcLeBn7RMUJwN9QQKBgQDqC0CZbPYxw4OzUua1F6WLl+KE4ex8L//i3gF7VXsU"
          + "U9dpdWNZUTvzlNJq7HxFpZN3uHkQyYyLQloFBbBFjs1nH0GYdiL5CJ9PA+CViZAOwRh/3fLUETvdBCpOWCmAHoX0"
          + "O+DmKJntX+dXbWW+ObcX5UX63oeBXaAELcGa8MpImQKBgQDbkIhLcWXQ8lXg04EkUwg25wJ7GuqRkAPgoa/u27Zn"
          + "oU7Y9vbl6bnWRIoNwbFqaujDv8U2Gg7nUsmldLTI5zLqVyWAWned8bXF9DbLAnMsuo1pTmMzI6RBNkhFrSg6dNQ2"
          + "8isfbCNE776sHZanjF5k93ykcLQOBkDNiBNCdgC9ZwKBgEJPPdY6UOZ4hm/gJQ1ZzcVnGv6bI+1rjAwy6iiPZ3ey"
          + "6W0vnR5JLbsthxBUQEFbUBSzZ1miQPeTrP2PRwnuE7QL3wHbNr1n+/rfFlpHx1Dm1JIlyA7dcyCDdZkM0XVDMKCp"
          + "9mY/Sp0+dsUGcbUblQxoIROayLmWVSfZ7uh/IFDBAoGBALhrqv9rTTD3C8ke/h8Lmx+6Y6wRTKtdQtSAGq1PYOOk"
          + "avz0Wyd8bPqbcTXi1mljSQV6Y2Rw+Mm2EOdnop4JDAwnjLlFw6knqB2QZiGYejM8sqCcFdiTfFjGBmh37A1FqiZI"
          + "vI3VH768fPRGmg87aOH3unrIq4QIHpBEVqEBStfLAoGBAImxgm3AayQqlfCiab0QMiJSCRcT9eOOsGJg9l4z46+D"
          + "XPaimU7LcYglBpTr+IQZY7/7j2NqBmrTxqIiDt/TM6psRge39MD0a8m1nGaU66gZ+ViWbVPYKLXKy+WxQ1xiOBML"
          + "Osmt4lLrVgK4oVTdaVcLxzBTdnGMHLf+d4BO4s0L";

    private static final long DAY_MS = TimeUnit.DAYS.toMillis(1);

    private final String mRootHash;
    private final String mRootPublicKey;
    private final Set<String> mDenied;
    private HttpServer mServer;

    public CertificateServer(Certificate root, Set<String> denied) {
        mRootHash = root.getHash();
        mRootPublicKey = root.getItem("PublicKey");
        mDenied = new HashSet<String>(denied);
    }

    /** Starts serving at path and returns the URL to ask. */
    public String start(String path) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext(path, this::handle);
        mServer.start();
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        IssueCertificateRequest request = new IssueCertificateRequest();
        request.mergeFrom(CodedInputStreamMicro.newInstance(exchange.getRequestBody().readAllBytes()));
        IssueCertificateResponse response = answer(request);
        System.out.println("certificate server: fingerprint " + request.getAppManifestFingerprintBase64()
                + ", device " + request.getDeviceId() + ", source " + request.getSource()
                + ", token " + (request.hasGaiaToken() ? "given" : "none")
                + " -> response_code " + response.getResponseCode()
                + ", permission " + response.getPermission()
                + ", certificates " + response.getCertificateCount());
        byte[] body = response.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuffer");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private IssueCertificateResponse answer(IssueCertificateRequest request) {
        String fingerprint = request.getAppManifestFingerprintBase64();
        IssueCertificateResponse response = new IssueCertificateResponse();
        if (fingerprint.isEmpty()) {
            return response.setResponseCode(4);
        }
        response.setResponseCode(1);
        if (mDenied.contains(fingerprint)) {
            return response.setPermission(4);
        }
        return response.setPermission(1)
                .addCertificate(new ApkCertificate().setCertificate(issue(fingerprint)));
    }

    /** The text of a SignApps certificate for the manifest fingerprint, signed by the root. */
    public String issue(String fingerprint) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        String text = "Version: 1.0\n"
                + "HashAlgo: SHA-256\n"
                + "Type: SignApps\n"
                + "SignedBy: " + mRootHash + "\n"
                + "EntityName: manifest " + fingerprint + "\n"
                + "PublicKey: " + mRootPublicKey + "\n"
                + "AuthorizeManifest: " + fingerprint + "\n"
                + "InvalidBefore: " + format.format(new Date(now - DAY_MS)) + "\n"
                + "InvalidAfter: " + format.format(new Date(now + 365 * DAY_MS)) + "\n";
        return text + "Signature: " + sign(rootKey(), text) + "\n";
    }

    public static PrivateKey rootKey() {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(ROOT_PRIVATE_KEY)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 SHA256withRSA signature of text by key, as a certificate's Signature entry. */
    public static String sign(PrivateKey key, String text) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
