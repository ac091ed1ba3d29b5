/*
 * Sends an IssueCertificateRequest through Volley and turns the reply into a success or a typed
 * error. The constructor fills in the manifest hash, device id and source. The token is added only
 * when the body is built. parseNetworkResponse decodes the body and maps the response code to a
 * result, and deliverResponse hands successful results to the listener.
 */
package com.google.android.verifier;

import android.util.Slog;

import com.android.volley.AuthFailureException;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Authenticator;
import com.google.android.verifier.CertificateDistributorProto.IssueCertificateRequest;
import com.google.android.verifier.CertificateDistributorProto.IssueCertificateResponse;
import com.google.protobuf.micro.CodedInputStreamMicro;

import java.io.IOException;

public class CertificateRequest extends
        Request<CertificateDistributorProto.IssueCertificateResponse> {
    private final IssueCertificateRequest mProto;
    private final Listener<IssueCertificateResponse> mListener;
    private final Authenticator mAuthenticator;

    public CertificateRequest(Authenticator authenticator, String url, String manifestHash,
            long deviceId, boolean installerIsMarket,
            Listener<IssueCertificateResponse> listener, ErrorListener errorListener) {
        super(url, errorListener);
        mAuthenticator = authenticator;
        mListener = listener;
        mProto = new IssueCertificateRequest();
        mProto.setAppManifestFingerprintBase64(manifestHash);
        mProto.setDeviceId(deviceId);

        // Source 1 is only reported for market installs with an authenticated account
        if (mAuthenticator == null) {
            if (installerIsMarket) {
                Slog.w("PackageVerifier", "Installer was Android Market with no Google accounts");
            }
            // Without an authenticator the source is always 2, even for market installs; the
            // warning above only logs the case.
            mProto.setSource(2);
        } else {
            if (installerIsMarket) {
                mProto.setSource(1);
            } else {
                mProto.setSource(2);
            }
        }
    }

    @Override
    public String getPostBodyContentType() {
        return "application/x-protobuffer";
    }

    @Override
    public byte[] getPostBody() throws AuthFailureException {
        // The token is fetched each time the body is built, so the request carries the
        // authenticator's current token. A failure surfaces as AuthFailureException.
        if (mAuthenticator != null) {
            mProto.setGaiaToken(mAuthenticator.getAuthToken());
        }
        return mProto.toByteArray();
    }

    @Override
    protected void deliverResponse(IssueCertificateResponse response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<IssueCertificateResponse> parseNetworkResponse(
            NetworkResponse response) {
        // The whole response body is decoded; any HTTP-level handling happens before this point.
        CodedInputStreamMicro is = CodedInputStreamMicro.newInstance(response.data);
        IssueCertificateResponse resp;
        try {
            resp = IssueCertificateResponse.parseFrom(is);
        } catch (IOException e) {
            return Response.error(Response.ErrorCode.SERVER,
                    "could not parse response", null);
        }
        // For example, a reply with no response_code reads the default 1 and succeeds, while code
        // 5 becomes an AUTH error, "auth token expired".
        switch(resp.getResponseCode()) {
        case 1:
            return Response.success(resp, null);
        case 2:
            return Response.error(Response.ErrorCode.SERVER,
                    "internal error", null);
        case 3:
            return Response.error(Response.ErrorCode.SERVER,
                    "temporarily unavailable", null);
        case 4:
            return Response.error(Response.ErrorCode.SERVER,
                    "invalid request", null);
        case 5:
            return Response.error(Response.ErrorCode.AUTH,
                    "auth token expired", null);
        case 6:
            return Response.error(Response.ErrorCode.AUTH,
                    "invalid auth token", null);
        // Any other code, such as 0 or 7, is treated as an unknown SERVER error.
        default:
            return Response.error(Response.ErrorCode.SERVER,
                    "unknown error", null);
        }
    }
}
