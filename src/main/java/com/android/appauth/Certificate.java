/*
 * Holds a certificate as ordered key-value text entries parsed from "Key: value" lines, and
 * verifies it as one link of a signing chain. verify drives a recursive check of structure, then
 * validity dates against the Authenticator's date, then the signature. For a non-root certificate,
 * that last step requires the certificate named by SignedBy to be of Type SignCerts and to verify
 * the signature, then validates that signer's chain, so a root is reached only through passed
 * links. The signature and the SHA-256 hash both cover the same canonical text, rebuilt from
 * the entries in insertion order with the Signature entry left out, so the hash serves as the
 * certificate's identity for lookup and equality. Failures are exceptions internally and become
 * false plus a log line in verify.
 */
package com.android.appauth;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Representation of an AppSign certificate. Can parse and verify certificates.
 *
 */
public class Certificate implements Logger
{
  /**
   * Insertion-ordered so that rebuilding the signed text reproduces the order in which keys were
   * first read; each key maps to a list, but putItem only ever stores one value.
   */
  private Map<String,List<String>> mEntries = new LinkedHashMap<String,List<String>>();

  private static final byte[] KEY_VALUE_SEP_BYTES = ": ".getBytes();
  private static final byte[] LINE_ENDING_BYTES = "\n".getBytes();
  private static final Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Every line must be split at its first ": " into a non-empty key and a non-empty value: "Type:
   * SignApps" gives key Type and value SignApps, ": x" fails as a missing key, and "Type: " fails
   * as a missing value.
   */
  public static Certificate readFrom(InputStream is)
      throws IOException, MalformedCertificateException {

    Certificate cert = new Certificate();

    BufferedReader br = new BufferedReader(new InputStreamReader(is, CHARSET));
    String line;
    while (null != (line = br.readLine())) {
      int off = line.indexOf(": ");
      if (off == -1) {
        throw new MalformedCertificateException("Missing key-value separator: " + line);
      }
      if (off < 1) {
        throw new MalformedCertificateException("Missing key: " + line);
      }
      int voff = off + ": ".length();
      if (line.length() < voff+1) {
        throw new MalformedCertificateException("Missing value: " + line);
      }
      cert.putItem(line.substring(0, off), line.substring(voff));
    }

    return cert;
  }

  // store a single value under the key, replacing any earlier one
  public void putItem(String k, String v) {
    List<String> value = new ArrayList<String>(2); value.add(v);
    // A repeated key keeps its original slot in the LinkedHashMap, so the signed byte order
    // follows the key's first appearance while the value comes from its last.
    mEntries.put(k, value);
  }

  // return the first value
  public String getItem(String k) {
    List<String> vl = mEntries.get(k);
    // Null when the key is absent; a stored list is never empty because putItem always adds one
    // value.
    return vl == null ? null : vl.get(0);
  }

  /**
   * Any exception during decoding yields null rather than propagating, so callers only need to
   * test for null.
   */
  byte[] getBase64Item(String k) {
    byte[] result = null;
    try {
      result = Base64.decode(getItem(k), 0);
    } catch (Exception e) {
      result = null;
    }
    return result;
  }

  /**
   * Expects the PublicKey entry to hold an X.509-encoded RSA public key; a missing, undecodable or
   * non-RSA entry yields null.
   */
  public PublicKey getPublicKey() {
    PublicKey rp = null;
    byte[] encoded = getBase64Item("PublicKey");
    if (null != encoded) {
      try {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encoded);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        rp = kf.generatePublic(keySpec);
      } catch (InvalidKeySpecException e) {
      } catch (NoSuchAlgorithmException e) {}
    }
    return rp;
  }

  public String getAuthorizeManifest() {
    return getItem("AuthorizeManifest");
  }

  public byte[] getAuthorizeAppSigner() {
    return getBase64Item("AuthorizeAppSigner");
  }

  /**
   * Hex SHA-256 of the canonical text from updateDigest, so 64 lowercase hex characters when the
   * algorithm is available; the Signature entry does not change it.
   */
  public String getHash() {
    String hash = null;
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      updateDigest(md);
      hash = Util.toHex(md.digest());
    } catch (NoSuchAlgorithmException e) {
      hash = null;
    }
    return hash;
  }

  /**
   * Collapses every exception from isSignedByVerbose, such as a missing key or an undecodable
   * signature, into false.
   */
  public boolean isSignedBy(Certificate signer) {
    boolean result = false;
    try {
      result = isSignedByVerbose(signer);
    } catch (Exception e) {
      result = false;
    }
    return result;
  }

  public boolean isSignedByVerbose(Certificate certificate)
      throws NoSuchAlgorithmException, InvalidKeyException,
             SignatureException, InvalidKeySpecException {
    PublicKey publicKey = certificate.getPublicKey();
    Signature sig = Signature.getInstance("SHA256withRSA");
    sig.initVerify(publicKey);
    // The signer's key is checked against this certificate's Signature entry over the same
    // canonical text that getHash digests.
    updateSignature(sig);
    return sig.verify(getBase64Item("Signature"));
  }

  /**
   * Requires Version 1.0, HashAlgo SHA-256, a Type of SignCerts or SignApps, and some SignedBy
   * value; the SignedBy check is what lets checkSigning call equals on it without a null guard.
   */
  private void checkStructure() throws InvalidCertificateException {
    if (!"1.0".equals(
        getItem("Version"))) {
      throw new InvalidCertificateException(
          "version must be 1.0");
    }
    if (!"SHA-256".equals(
        getItem("HashAlgo"))) {
      throw new InvalidCertificateException(
          "missing or unsupported hash algorithm");
    }
    String type = getItem("Type");
    if (!("SignCerts".equals(type) ||
            "SignApps".equals(type))) {
      throw new InvalidCertificateException(
          "missing or invalid Type: " + type);
    }
    if (null == getItem("SignedBy")) {
      throw new InvalidCertificateException(
          "missing SignedBy entry");
    }
  }

  // signature of this cert must be verified by some other certificate,
  // or it can be a root cert
  private void checkSigning(Authenticator auth, int depth, Logger log) throws Exception {
    String signedBy = getItem("SignedBy");
    // A SignedBy of "self" marks a root: the signature must verify with the certificate's own key,
    // and the Authenticator must also accept it as a root, or any self-signed certificate would
    // pass.
    if (signedBy.equals("self")) {
      if (null != log) log.writeLine("  signed by self");
      if (!isSignedBy(this)) {
        throw new SignatureException("signature is invalid");
      }
      if (!auth.isRootCertificate(this)) {
        throw new UntrustedRootException("self-signer is not a root certificate");
      }
    } else {
      if (null != log) log.writeLine("  signed by " + Util.trunc(signedBy, 12));

      // Otherwise SignedBy holds the signer's hash, which is the lookup key handed to the
      // Authenticator.
      Certificate signer = auth.getCertificate(signedBy);
      if (null == signer) {
        throw new InvalidCertificateException("cannot find signing certificate");
      }
      // The signer's Type and its signature over this certificate are checked first; only then is
      // the chain above validated, with the already incremented depth, so MAX_CHAIN bounds the
      // total chain length and the root lookup comes last.
      if (!"SignCerts".equals(
          signer.getItem("Type"))) {
        throw new InvalidCertificateException(
            "signer " + Util.trunc(signedBy, 12) + " not authorized to sign certificates");
      }
      if (!isSignedBy(signer)) {
        throw new SignatureException("signature is invalid");
      }
      signer.check(auth, depth, log);
    }
  }

  private void checkDateRanges(Authenticator auth) throws Exception {
    Date now = auth.getDate();
    Date invalidBefore = Util.stringToDate(getItem("InvalidBefore"));
    Date invalidAfter = Util.stringToDate(getItem("InvalidAfter"));
    // An absent date entry also ends up here, because stringToDate turns any parse failure into
    // null.
    if (null == invalidBefore || null == invalidAfter) {
      throw new InvalidCertificateException("missing or unparsable dates");
    }

    // Both bounds are inclusive: a date equal to InvalidBefore or InvalidAfter passes, since only
    // strictly later or strictly earlier comparisons throw.
    if (invalidBefore.compareTo(now) > 0) {
      throw new ExpiredCertificateException("certificate not yet valid");
    }
    if (invalidAfter.compareTo(now) < 0) {
      throw new ExpiredCertificateException("certificate no longer valid");
    }
  }

  private static final int MAX_CHAIN = 8;
  private void check(Authenticator auth, int depth, Logger log) throws Exception {
    if (null != log) {
      String name = getItem("EntityName");
      log.writeLine("validating certificate '" + name + "', " + Util.trunc(getHash(), 12));
    }

    // depth arrives as 0 from verify and rises by one per certificate, so the eighth certificate
    // in a chain makes it 8 and fails; at most seven certificates are accepted.
    if (++depth == MAX_CHAIN) {
      throw new InvalidCertificateException("certificate chain too long");
    }

    // Structure is checked first so that checkSigning can rely on SignedBy being present, and the
    // recursion into the signer runs last.
    checkStructure();
    checkDateRanges(auth);
    checkSigning(auth, depth, log);
  }

  /**
   * Turns any failure anywhere in the chain into false; log may be null, in which case nothing is
   * written.
   */
  public boolean verify(Authenticator auth, Logger log) {
    boolean result = false;
    try {
      check(auth, 0, log);
      result = true;
    } catch (Exception e) {
      if (null != log) {
        String hash;
        try { hash = getHash(); } catch (Exception e2) { hash = "unknown"; }
        log.writeLine(e.getClass().getSimpleName() +
          " for cert " + Util.trunc(hash, 12) + ": " + e.getMessage());
      }
      result = false;
    }
    return result;
  }

  /**
   * Feeds each entry except Signature as the bytes "key: value\n" in map order, so an entry
   * Version=1.0 contributes "Version: 1.0\n"; it mirrors updateDigest, so the signed text is
   * exactly the hashed text.
   */
  private void updateSignature(Signature sig) throws SignatureException {
    for (Iterator<String> it = mEntries.keySet().iterator(); it.hasNext();) {
      String k = it.next();
      if (!"Signature".equals(k)) {
        byte[] keyBytes = k.getBytes(CHARSET);
        List<String> vl = mEntries.get(k);
        int n = vl.size();
        for (int i = 0; i < n; i++) {
          byte[] valueBytes = vl.get(i).getBytes(CHARSET);
          sig.update(keyBytes);
          sig.update(KEY_VALUE_SEP_BYTES);
          sig.update(valueBytes);
          sig.update(LINE_ENDING_BYTES);
        }
      }
    }
  }

  /**
   * Writes the same canonical bytes as updateSignature into a digest instead; getHash relies on
   * it.
   */
  public void updateDigest(MessageDigest md) {
    for (Iterator<String> it = mEntries.keySet().iterator(); it.hasNext();) {
      String k = it.next();
      if (!"Signature".equals(k)) {
        byte[] keyBytes = k.getBytes(CHARSET);
        List<String> vl = mEntries.get(k);
        int n = vl.size();
        for (int i = 0; i < n; i++) {
          byte[] valueBytes = vl.get(i).getBytes(CHARSET);
          md.update(keyBytes);
          md.update(KEY_VALUE_SEP_BYTES);
          md.update(valueBytes);
          md.update(LINE_ENDING_BYTES);
        }
      }
    }
  }

  /**
   * Two certs are equal when their hashes are equal.
   */
  @Override
  public boolean equals(Object other) {
    // Compares getHash values, so two certificates that differ only in their Signature entry are
    // equal.
    boolean result = true;
    if (this != other) {
      if (!(other instanceof Certificate)) {
        result = false;
      } else {
        Certificate that = (Certificate) other;
        if (!that.getHash().equals(this.getHash())) {
          result = false;
        }
      }
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Combines each key and its value list, in map order, with a 17/37 multiply-add scheme.
    int result = 17;
    for (Iterator<String> it = mEntries.keySet().iterator(); it.hasNext();) {
      String k = it.next();
      result = 37 * result + k.hashCode();
      List<String> vl = mEntries.get(k);
      result = 37 * result + vl.hashCode();
    }
    return result;
  }

  @Override
  public String toString() {
    return "Certificate{" +
        "mEntries=" + mEntries.toString() +
        '}';
  }

  @Override
  public void writeLine(String line) {
    System.err.println(line);
  }
}
