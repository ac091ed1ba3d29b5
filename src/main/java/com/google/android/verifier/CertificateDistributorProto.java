/*
 * Defines the wire messages for asking a server to issue certificates for an app manifest.
 * IssueCertificateRequest carries a source, a manifest fingerprint, a device id and a token.
 * IssueCertificateResponse carries a response code, a backoff, a permission and repeated
 * ApkCertificate entries. Every scalar field pairs a value with a presence flag that only its
 * setter turns on. writeTo emits only present fields, getSerializedSize sums their encoded sizes
 * and caches the total, and mergeFrom reads tags in a loop, dispatching on the protobuf tag value
 * until input ends.
 */
package com.google.android.verifier;

import com.google.protobuf.micro.MessageMicro;

public final class CertificateDistributorProto {
  /**
   * The outer class only namespaces the messages and is never instantiated.
   */
  private CertificateDistributorProto() {}
  public static final class IssueCertificateRequest extends
      MessageMicro {
    public IssueCertificateRequest() {}
    
    // int32 source = 1;
    private boolean hasSource;
    /**
     * Before setSource is called, getSource returns 1, but hasSource stays false, so writeTo omits
     * the field.
     */
    private int source_ = 1;
    public boolean hasSource() { return hasSource; }
    public int getSource() { return source_; }
    /**
     * Each setter marks its field present and returns this, so setters can be chained.
     */
    public IssueCertificateRequest setSource(int value) {
      hasSource = true;
      source_ = value;
      return this;
    }
    
    // string app_manifest_fingerprint_base64 = 2;
    private boolean hasAppManifestFingerprintBase64;
    private java.lang.String appManifestFingerprintBase64_ = "";
    public boolean hasAppManifestFingerprintBase64() { return hasAppManifestFingerprintBase64; }
    public java.lang.String getAppManifestFingerprintBase64() { return appManifestFingerprintBase64_; }
    public IssueCertificateRequest setAppManifestFingerprintBase64(java.lang.String value) {
      hasAppManifestFingerprintBase64 = true;
      appManifestFingerprintBase64_ = value;
      return this;
    }
    
    // fixed64 device_id = 3;
    private boolean hasDeviceId;
    private long deviceId_ = 0L;
    public boolean hasDeviceId() { return hasDeviceId; }
    public long getDeviceId() { return deviceId_; }
    public IssueCertificateRequest setDeviceId(long value) {
      hasDeviceId = true;
      deviceId_ = value;
      return this;
    }
    
    // string gaia_token = 4;
    private boolean hasGaiaToken;
    private java.lang.String gaiaToken_ = "";
    public boolean hasGaiaToken() { return hasGaiaToken; }
    public java.lang.String getGaiaToken() { return gaiaToken_; }
    public IssueCertificateRequest setGaiaToken(java.lang.String value) {
      hasGaiaToken = true;
      gaiaToken_ = value;
      return this;
    }
    
    /**
     * Fields are written in field-number order, and only when their presence flag is set; a
     * message with nothing set encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
                        throws java.io.IOException {
      if (hasSource()) {
        output.writeInt32(1, getSource());
      }
      if (hasAppManifestFingerprintBase64()) {
        output.writeString(2, getAppManifestFingerprintBase64());
      }
      if (hasDeviceId()) {
        output.writeFixed64(3, getDeviceId());
      }
      if (hasGaiaToken()) {
        output.writeString(4, getGaiaToken());
      }
    }
    
    /**
     * A value of -1 means not yet computed. Setters do not reset it, so it holds the total from
     * the last getSerializedSize call.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    /**
     * Recomputes on every call; each compute call counts the tag as well as the value.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasSource()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(1, getSource());
      }
      if (hasAppManifestFingerprintBase64()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(2, getAppManifestFingerprintBase64());
      }
      if (hasDeviceId()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeFixed64Size(3, getDeviceId());
      }
      if (hasGaiaToken()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(4, getGaiaToken());
      }
      cachedSize = size;
      return size;
    }
    
    /**
     * A scalar field that appears twice keeps the last value read, because each occurrence simply
     * calls the setter again.
     */
    public IssueCertificateRequest mergeFrom(
            com.google.protobuf.micro.CodedInputStreamMicro input)
            throws java.io.IOException {
      while (true) {
        // A tag is the field number shifted left three bits, OR the wire type: 8 is field 1 as a
        // varint, 18 is field 2 length-delimited (2*8+2), 25 is field 3 as fixed64 (3*8+1), and 34
        // is field 4 length-delimited (4*8+2).
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown fields are skipped through parseUnknownField; a false return ends parsing
            // and keeps whatever fields were already read.
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            setSource(input.readInt32());
            break;
          }
          case 18: {
            setAppManifestFingerprintBase64(input.readString());
            break;
          }
          case 25: {
            setDeviceId(input.readFixed64());
            break;
          }
          case 34: {
            setGaiaToken(input.readString());
            break;
          }
        }
      }
    }
  }
  
  public static final class IssueCertificateResponse extends
      MessageMicro {
    public IssueCertificateResponse() {}
    
    // int32 response_code = 1 [default = 1];
    private boolean hasResponseCode;
    /**
     * When the server omits response_code, getResponseCode still returns 1, which
     * CertificateRequest treats as success.
     */
    private int responseCode_ = 1;
    public boolean hasResponseCode() { return hasResponseCode; }
    public int getResponseCode() { return responseCode_; }
    public IssueCertificateResponse setResponseCode(int value) {
      hasResponseCode = true;
      responseCode_ = value;
      return this;
    }
    
    // uint32 backoff_sec = 2;
    private boolean hasBackoffSec;
    /**
     * The uint32 value is held in a Java int, so values above Integer.MAX_VALUE read back as
     * negative.
     */
    private int backoffSec_ = 0;
    public boolean hasBackoffSec() { return hasBackoffSec; }
    public int getBackoffSec() { return backoffSec_; }
    public IssueCertificateResponse setBackoffSec(int value) {
      hasBackoffSec = true;
      backoffSec_ = value;
      return this;
    }
    
    // int32 permission = 3 [default = 1];
    private boolean hasPermission;
    private int permission_ = 1;
    public boolean hasPermission() { return hasPermission; }
    public int getPermission() { return permission_; }
    public IssueCertificateResponse setPermission(int value) {
      hasPermission = true;
      permission_ = value;
      return this;
    }
    
    // repeated ApkCertificate certificate = 4;
    private java.util.List<ApkCertificate> certificate_ =
      java.util.Collections.emptyList();
    /**
     * Returns the live backing list, which is the shared immutable empty list until the first add.
     */
    public java.util.List<ApkCertificate> getCertificateList() {
      return certificate_;
    }
    public int getCertificateCount() { return certificate_.size(); }
    public ApkCertificate getCertificate(int index) {
      return certificate_.get(index);
    }
    public IssueCertificateResponse addCertificate(ApkCertificate value) {
      // Null entries are rejected so that writeTo never meets a null element.
      if (value == null) {
        throw new NullPointerException();
      }
      // The first add replaces the immutable empty list with a private ArrayList; later adds reuse
      // that list because it is no longer empty.
      if (certificate_.isEmpty()) {
        certificate_ = new java.util.ArrayList<ApkCertificate>();
      }
      certificate_.add(value);
      return this;
    }
    
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
                        throws java.io.IOException {
      if (hasResponseCode()) {
        output.writeInt32(1, getResponseCode());
      }
      if (hasBackoffSec()) {
        output.writeUInt32(2, getBackoffSec());
      }
      if (hasPermission()) {
        output.writeInt32(3, getPermission());
      }
      // Each element is written as its own length-delimited nested message under field 4, so order
      // is preserved.
      for (ApkCertificate element : getCertificateList()) {
        output.writeMessage(4, element);
      }
    }
    
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    public int getSerializedSize() {
      int size = 0;
      if (hasResponseCode()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(1, getResponseCode());
      }
      if (hasBackoffSec()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt32Size(2, getBackoffSec());
      }
      if (hasPermission()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(3, getPermission());
      }
      // computeMessageSize counts the tag, the length prefix and the nested message body.
      for (ApkCertificate element : getCertificateList()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(4, element);
      }
      cachedSize = size;
      return size;
    }
    
    public IssueCertificateResponse mergeFrom(
            com.google.protobuf.micro.CodedInputStreamMicro input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Besides the shared tags 8 and 34, 16 is field 2 and 24 is field 3, both varints.
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            setResponseCode(input.readInt32());
            break;
          }
          case 16: {
            setBackoffSec(input.readUInt32());
            break;
          }
          case 24: {
            setPermission(input.readInt32());
            break;
          }
          case 34: {
            // Unlike the scalars, every field-4 occurrence becomes a new ApkCertificate that is
            // appended, so repeats accumulate.
            ApkCertificate value = new ApkCertificate();
            input.readMessage(value);
            addCertificate(value);
            break;
          }
        }
      }
    }
    
    /**
     * Starts from a fresh instance, so absent fields report their defaults and presence flags are
     * false.
     */
    public static IssueCertificateResponse parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new IssueCertificateResponse()
        .mergeFrom(input);
    }
  }
  
  public static final class ApkCertificate extends
      MessageMicro {
    public ApkCertificate() {}
    
    // string certificate = 1;
    private boolean hasCertificate;
    private java.lang.String certificate_ = "";
    public boolean hasCertificate() { return hasCertificate; }
    public java.lang.String getCertificate() { return certificate_; }
    public ApkCertificate setCertificate(java.lang.String value) {
      hasCertificate = true;
      certificate_ = value;
      return this;
    }
    
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
                        throws java.io.IOException {
      if (hasCertificate()) {
        output.writeString(1, getCertificate());
      }
    }
    
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    public int getSerializedSize() {
      int size = 0;
      if (hasCertificate()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(1, getCertificate());
      }
      cachedSize = size;
      return size;
    }
    
    public ApkCertificate mergeFrom(
            com.google.protobuf.micro.CodedInputStreamMicro input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 is field 1 with the length-delimited wire type (1*8+2).
          case 10: {
            setCertificate(input.readString());
            break;
          }
        }
      }
    }
  }
  
}
