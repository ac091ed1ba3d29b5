/*
 * CertificateRequest: what the request carries, and how each response code is read.
 */
package com.google.android.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorCode;
import com.android.volley.toolbox.AndroidAuthenticator;
import com.google.android.verifier.CertificateDistributorProto.IssueCertificateRequest;
import com.google.android.verifier.CertificateDistributorProto.IssueCertificateResponse;
import com.google.protobuf.micro.CodedInputStreamMicro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Builds CertificateRequest objects and decodes getPostBody as an IssueCertificateRequest to check
 * what would be posted, and hands parseNetworkResponse hand-made NetworkResponse bodies to check
 * how each response code becomes a success or a typed error. URL is never contacted; no request is
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateRequestTest {
    private static final String URL = "http://127.0.0.1/appcertificate";

    /**
     * Decodes exactly the bytes the request would post, so the checks see the wire form rather
     * than the request's own fields.
     */
    private static IssueCertificateRequest sent(CertificateRequest request) throws Exception {
        return new IssueCertificateRequest().mergeFrom(
                CodedInputStreamMicro.newInstance(request.getPostBody()));
    }

    @Test
    public void requestCarriesFingerprintDeviceSourceAndToken() throws Exception {
        Host host = new Host();
        host.addAccount("user@example.com");
        AccountManager accounts = AccountManager.get(host.app);
        Account account = accounts.getAccountsByType("com.google")[0];
        String tokenType = SettingsHelper.getAuthTokenType(host.app);
        // The token Host.addAccount stored for this token type is what peekAuthToken returns and
        // what the request is expected to carry.
        AndroidAuthenticator authenticator = new AndroidAuthenticator(host.app, account, tokenType);

        // Source 1 needs both an authenticator and the true flag: with false, or with a null
        // authenticator even when true, the source is 2, and without an authenticator no token is
        // written.
        IssueCertificateRequest market =
                sent(new CertificateRequest(authenticator, URL, "abc", 42L, true, null, null));
        assertEquals("abc", market.getAppManifestFingerprintBase64());
        assertEquals(42L, market.getDeviceId());
        assertEquals(1, market.getSource());
        assertEquals(accounts.peekAuthToken(account, tokenType), market.getGaiaToken());

        assertEquals(2, sent(new CertificateRequest(authenticator, URL, "abc", 42L, false, null, null))
                .getSource());
        IssueCertificateRequest anonymous =
                sent(new CertificateRequest(null, URL, "abc", 42L, true, null, null));
        assertEquals(2, anonymous.getSource());
        assertFalse(anonymous.hasGaiaToken());
    }

    @Test
    public void responseCodesMapToSuccessOrTypedErrors() {
        // No body is sent here, so the authenticator may be null.
        CertificateRequest request = new CertificateRequest(null, URL, "abc", 0L, false, null, null);
        Response<IssueCertificateResponse> granted = request.parseNetworkResponse(new NetworkResponse(
                200, new IssueCertificateResponse().setPermission(4).toByteArray()));
        assertTrue(granted.isSuccess());  // an absent response_code reads as 1
        assertEquals(4, granted.result.getPermission());

        // Each row is a response code, the error class it must produce and the message: codes 2,
        // 3, 4 and 7 give SERVER, 5 and 6 give AUTH.
        Object[][] errors = {
            { 2, ErrorCode.SERVER, "internal error" },
            { 3, ErrorCode.SERVER, "temporarily unavailable" },
            { 4, ErrorCode.SERVER, "invalid request" },
            { 5, ErrorCode.AUTH, "auth token expired" },
            { 6, ErrorCode.AUTH, "invalid auth token" },
            { 7, ErrorCode.SERVER, "unknown error" },
        };
        for (Object[] error : errors) {
            Response<IssueCertificateResponse> response = request.parseNetworkResponse(new NetworkResponse(
                    200, new IssueCertificateResponse().setResponseCode((Integer) error[0]).toByteArray()));
            assertFalse(response.isSuccess());
            assertEquals(error[1], response.errorCode);
            assertEquals(error[2], response.errorMessage);
        }

        // field 1 as a length-delimited field of 5 bytes, cut short
        Response<IssueCertificateResponse> cut =
                request.parseNetworkResponse(new NetworkResponse(200, new byte[] { 0x0a, 5, 1 }));
        // A body that ends inside a field yields a SERVER error with a fixed message instead of an
        // exception leaving parseNetworkResponse.
        assertEquals(ErrorCode.SERVER, cut.errorCode);
        assertEquals("could not parse response", cut.errorMessage);
    }
}
