/*
 * The wire messages: what is written reads back, and unknown fields are skipped.
 */
package com.google.android.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.verifier.CertificateDistributorProto.ApkCertificate;
import com.google.android.verifier.CertificateDistributorProto.IssueCertificateRequest;
import com.google.android.verifier.CertificateDistributorProto.IssueCertificateResponse;
import com.google.protobuf.micro.CodedInputStreamMicro;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * Round-trips IssueCertificateRequest and IssueCertificateResponse through toByteArray and
 * CodedInputStreamMicro, reading back both with mergeFrom on a new instance and with the static
 * parseFrom. A second test puts fields the response does not define ahead of its real bytes and
 * checks that reading skips each of them by wire type, keeping the known fields intact.
 */
public class CertificateDistributorProtoTest {
    @Test
    public void messagesReadBackWhatWasWritten() throws Exception {
        // The negative device id, and later the negative backoff, check that signed values survive
        // the varint encoding.
        IssueCertificateRequest request = new IssueCertificateRequest().mergeFrom(
                CodedInputStreamMicro.newInstance(new IssueCertificateRequest().setSource(2)
                        .setAppManifestFingerprintBase64("abc").setDeviceId(-5L).setGaiaToken("token")
                        .toByteArray()));
        assertEquals(2, request.getSource());
        assertEquals("abc", request.getAppManifestFingerprintBase64());
        assertEquals(-5L, request.getDeviceId());
        assertEquals("token", request.getGaiaToken());

        IssueCertificateResponse response = IssueCertificateResponse.parseFrom(
                CodedInputStreamMicro.newInstance(new IssueCertificateResponse().setResponseCode(3)
                        .setBackoffSec(-1).setPermission(2)
                        .addCertificate(new ApkCertificate().setCertificate("first"))
                        .addCertificate(new ApkCertificate().setCertificate("second")).toByteArray()));
        assertEquals(3, response.getResponseCode());
        assertEquals(-1, response.getBackoffSec());
        assertEquals(2, response.getPermission());
        // Repeated certificate entries come back in the order they were added.
        assertEquals(2, response.getCertificateCount());
        assertEquals("first", response.getCertificate(0).getCertificate());
        assertEquals("second", response.getCertificate(1).getCertificate());

        // A message with nothing set writes no bytes, so after reading hasSource is false and
        // getSource falls back to its default of 1.
        IssueCertificateRequest empty = new IssueCertificateRequest().mergeFrom(
                CodedInputStreamMicro.newInstance(new IssueCertificateRequest().toByteArray()));
        assertFalse(empty.hasSource());
        assertEquals(1, empty.getSource());
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[] { 0x48, 7 });                           // field 9, varint
        bytes.write(new byte[] { 0x52, 2, 'h', 'i' });                 // field 10, length-delimited
        bytes.write(new byte[] { 0x59, 1, 2, 3, 4, 5, 6, 7, 8 });     // field 11, fixed64
        // The known fields come after the unknown ones, so permission and certificate are read
        // only if every skip consumed exactly its field's length.
        bytes.write(new IssueCertificateResponse().setPermission(4)
                .addCertificate(new ApkCertificate().setCertificate("cert")).toByteArray());
        IssueCertificateResponse response =
                IssueCertificateResponse.parseFrom(CodedInputStreamMicro.newInstance(bytes.toByteArray()));
        assertEquals(4, response.getPermission());
        assertEquals("cert", response.getCertificate(0).getCertificate());
    }
}
