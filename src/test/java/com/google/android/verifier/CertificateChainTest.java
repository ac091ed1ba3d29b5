/*
 * com.android.appauth with the verifier's CachingAuthenticator: reading certificates, verifying a
 * chain to the root in res/raw/root, each reason a chain fails, and the root groups.
 */
package com.google.android.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import certserver.CertificateServer;
import com.android.appauth.Certificate;
import com.android.appauth.MalformedCertificateException;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Exercises certificate chain verification through CachingAuthenticator, which knows the root read
 * by Host and learns intermediate and app certificates through addCertificate. Each test builds
 * certificate text with Host.cert, signed either by the root key or by the single shared key pair
 * KEY, parses it and calls verify with the authenticator. setUp makes a fresh Host and
 * authenticator for every test, so certificates added in one test are never seen by another.
 * Failures are judged by the last line that verify writes to its Logger.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateChainTest {
    private static final PrivateKey ROOT_KEY = CertificateServer.rootKey();
    /**
     * Shared by every certificate below the root: a SignCerts certificate vouches for KEY's public
     * key, and KEY's private key signs whatever names that certificate, so one pair serves every
     * level of a chain.
     */
    private static final KeyPair KEY = newKeyPair();

    private Host host;
    private CachingAuthenticator auth;
    private String rootHash;

    /**
     * Key generation throws checked exceptions, which a static field initializer cannot, so any
     * failure is rethrown as IllegalStateException when the class loads.
     */
    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        host = new Host();
        auth = new CachingAuthenticator(host.app);
        // rootHash is the value a certificate puts in SignedBy to name the root as its signer.
        rootHash = host.root().getHash();
    }

    /**
     * Registering the certificate lets later certificates find it by the hash in their SignedBy;
     * returning it lets the caller chain on that hash.
     */
    private Certificate add(String text) throws Exception {
        Certificate cert = Host.parse(text);
        auth.addCertificate(cert);
        return cert;
    }

    /** A SignCerts certificate for KEY, signed by signer. */
    private String signCerts(PrivateKey signer, String signedBy, String name) throws Exception {
        // Because PublicKey is KEY's public key, a certificate signed with KEY.getPrivate() that
        // names this one in SignedBy carries a valid signature.
        return host.cert(signer, "Type", "SignCerts", "SignedBy", signedBy, "EntityName", name,
                "PublicKey", Base64.getEncoder().encodeToString(KEY.getPublic().getEncoded()));
    }

    @Test
    public void chainToTheRootVerifies() throws Exception {
        // No chain has reached the root yet, so its group is unsatisfied until the app certificate
        // verifies below.
        assertFalse(auth.checkAllRootGroupsSatisfied());
        Certificate intermediate = add(signCerts(ROOT_KEY, rootHash, "intermediate"));
        Certificate app = add(host.cert(KEY.getPrivate(),
                "SignedBy", intermediate.getHash(), "AuthorizeManifest", "abc"));
        assertTrue(app.verify(auth, null));
        assertTrue(auth.checkAllRootGroupsSatisfied());
        // Only the certificate whose AuthorizeManifest is "abc" is listed; a manifest no
        // certificate authorizes gives null, not an empty list.
        assertEquals(List.of(app), auth.getCertificatesForManifest("abc"));
        assertNull(auth.getCertificatesForManifest("other"));
    }

    @Test
    public void readFromRejectsMalformedLines() throws Exception {
        // Each line fails a different way: no ": " separator, an empty key, and an empty value.
        for (String line : new String[] { "Type SignApps", ": SignApps", "Type: " }) {
            assertThrows(line, MalformedCertificateException.class, () -> Host.parse(line));
        }
        // Only the first ": " separates key from value, so the value keeps its own colon.
        assertEquals("a: b", Host.parse("Key: a: b").getItem("Key"));
    }

    @Test
    public void verifyTellsWhyACertificateFails() throws Exception {
        // A SignApps certificate from the root that holds KEY's public key: a certificate signed
        // by KEY under it has a valid signature but must fail because SignApps may not sign other
        // certificates.
        Certificate appsOnly = add(host.cert(ROOT_KEY, "EntityName", "apps only",
                "PublicKey", Base64.getEncoder().encodeToString(KEY.getPublic().getEncoded())));
        // Each pair holds text the last log line must contain and a certificate that differs from
        // a valid one in a single entry; "signature is invalid" is signed by KEY while SignedBy
        // still names the root, and "self-signer is not a root" is self-signed but never added as
        // a root.
        String[][] failures = {
            { "version must be 1.0", host.cert(ROOT_KEY, "Version", "2.0") },
            { "unsupported hash algorithm", host.cert(ROOT_KEY, "HashAlgo", "SHA-1") },
            { "invalid Type", host.cert(ROOT_KEY, "Type", "SignAll") },
            { "missing SignedBy", host.cert(ROOT_KEY, "SignedBy", null) },
            { "not yet valid", host.cert(ROOT_KEY, "InvalidBefore", "20500101T000000Z") },
            { "no longer valid", host.cert(ROOT_KEY, "InvalidAfter", "20210101T000000Z") },
            { "unparsable dates", host.cert(ROOT_KEY, "InvalidAfter", null) },
            { "cannot find signing certificate", host.cert(ROOT_KEY, "SignedBy", "0123") },
            { "signature is invalid", host.cert(KEY.getPrivate()) },
            { "self-signer is not a root", signCerts(KEY.getPrivate(), "self", "false root") },
            { "not authorized to sign", host.cert(KEY.getPrivate(), "SignedBy", appsOnly.getHash()) },
        };
        for (String[] failure : failures) {
            List<String> log = new ArrayList<String>();
            // log::add serves as the Logger, collecting every line verify writes; the reason for
            // failing is expected to be the last one.
            assertFalse(failure[0], Host.parse(failure[1]).verify(auth, log::add));
            String last = log.get(log.size() - 1);
            assertTrue(last, last.contains(failure[0]));
        }
    }

    @Test
    public void chainsOfMoreThanSevenCertificatesFail() throws Exception {
        // Each round adds one intermediate below the last: the first is signed by ROOT_KEY, later
        // ones by KEY. With 5 intermediates the chain is 5 + 2 = 7 certificates and verifies; the
        // sixth makes it 8 and verification fails.
        String signedBy = rootHash;
        PrivateKey signer = ROOT_KEY;
        for (int intermediates = 1; intermediates <= 6; intermediates++) {
            Certificate intermediate = add(signCerts(signer, signedBy, "intermediate " + intermediates));
            signedBy = intermediate.getHash();
            signer = KEY.getPrivate();
            // the app's certificate, the intermediates and the root
            assertEquals(intermediates + 2 <= 7,
                    Host.parse(host.cert(signer, "SignedBy", signedBy)).verify(auth, null));
        }
    }

    @Test
    public void everyRootGroupMustBeReached() throws Exception {
        // A self-signed certificate made with KEY becomes the root of a second group; it is added
        // with addRootCertificate, not addCertificate.
        Certificate secondRoot = Host.parse(signCerts(KEY.getPrivate(), "self", "second root"));
        auth.addRootCertificate(secondRoot, auth.newRootCertificateGroup());
        // A certificate signed by the first root satisfies only the first group; all groups are
        // satisfied once a chain also reaches the second root.
        assertTrue(add(host.cert(ROOT_KEY)).verify(auth, null));
        assertFalse(auth.checkAllRootGroupsSatisfied());
        assertTrue(add(host.cert(KEY.getPrivate(), "SignedBy", secondRoot.getHash())).verify(auth, null));
        assertTrue(auth.checkAllRootGroupsSatisfied());
    }
}
