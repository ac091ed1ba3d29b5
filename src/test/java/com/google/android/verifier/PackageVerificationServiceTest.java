/*
 * The receiver and the service in their host: each job of the verifier, from the broadcast to the
 * answer given to verifyPendingInstall.
 */
package com.google.android.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import certserver.CertificateServer;
import com.google.android.verifier.CertificateDistributorProto.ApkCertificate;
import com.google.android.verifier.CertificateDistributorProto.IssueCertificateResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Drives the receiver and PackageVerificationService through Host, which delivers the
 * needs-verification broadcast, runs the service starts it causes and polls for the code given to
 * verifyPendingInstall: 1 to allow, -1 to reject. Every test gets a fresh Host, and tearDown
 * closes it, letting the service stop itself and stopping any certificate server. Most tests point
 * the service URL at an unreachable address, so an approval can only come from a certificate or
 * the install bypass; others answer with CertificateServer or a fixed HttpServer.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageVerificationServiceTest {
    /**
     * Gservices key whose value is the URL the service asks for certificates.
     */
    private static final String SERVICE_URL = "verifier:verify_service_url";
    /**
     * Requests to this address are expected to fail, which rules the server out as a source of
     * approval.
     */
    private static final String UNREACHABLE = "http://127.0.0.1:9/";
    /**
     * Install flag the tests pass for installs that the bypass approves at once.
     */
    private static final int ADB = 0x20;
    private static final PrivateKey ROOT_KEY = CertificateServer.rootKey();

    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Turns the files into file Uris and leaves out the certificate Uri when cert is null.
     */
    private int verify(int id, File apk, int flags, File cert) throws Exception {
        return host.verify(Host.needsVerification(
                id, Uri.fromFile(apk), flags, null, cert == null ? null : Uri.fromFile(cert)));
    }

    @Test
    public void receiverForwardsNeedsVerificationAndIgnoresOtherActions() {
        Uri cert = Uri.parse("file:///data/c.dc");
        Intent intent = Host.needsVerification(7, Uri.parse("file:///data/a.apk"), ADB, "installer", cert);
        // Resolving by action and the APK MIME type confirms the manifest declares this receiver
        // for it.
        assertEquals(PackageVerificationReceiver.class.getName(), host.app.getPackageManager()
                .queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);

        // Any other action must start no service.
        new PackageVerificationReceiver().onReceive(host.app, new Intent(Intent.ACTION_PACKAGE_ADDED));
        assertNull(shadowOf(host.app).getNextStartedService());

        new PackageVerificationReceiver().onReceive(host.app, intent);
        Intent started = shadowOf(host.app).getNextStartedService();
        // The started intent must carry the same data, MIME type and every verification extra,
        // since the service reads them from it.
        assertEquals(PackageVerificationService.class.getName(), started.getComponent().getClassName());
        assertEquals(intent.getData(), started.getData());
        assertEquals(intent.getType(), started.getType());
        assertEquals(7, started.getIntExtra(PackageManager.EXTRA_VERIFICATION_ID, 0));
        assertEquals(ADB, started.getIntExtra(PackageManager.EXTRA_VERIFICATION_INSTALL_FLAGS, 0));
        assertEquals("installer", started.getStringExtra(PackageManager.EXTRA_VERIFICATION_INSTALLER_PACKAGE));
        assertEquals(cert, started.getParcelableExtra(PackageManager.EXTRA_VERIFICATION_URI));
    }

    @Test
    public void adbInstallIsApprovedAtOnceUnlessBypassIsOff() throws Exception {
        host.set(SERVICE_URL, UNREACHABLE);
        File apk = Host.apk(dir.getRoot(), "a");
        assertEquals(1, verify(1, apk, ADB, null));
        // With the bypass set to "0", the same flagged install goes through the normal checks and,
        // with no certificate and no server, is rejected.
        host.set("verifier:adb_bypass", "0");
        assertEquals(-1, verify(2, apk, ADB, null));
    }

    @Test
    public void embeddedCertificateApprovesWithoutServer() throws Exception {
        host.set(SERVICE_URL, UNREACHABLE);
        // The hash comes from a plain APK named "a"; the manifest hash covers only MANIFEST.MF,
        // which Host.apk writes the same whatever entries are added, so the certificate authorizes
        // the APK that embeds it.
        String hash = Host.manifestHash(Host.apk(dir.getRoot(), "a"));
        File apk = Host.apk(dir.getRoot(), "a",
                "META-INF/certs/x.dc", host.cert(ROOT_KEY, "AuthorizeManifest", hash));
        assertEquals(1, verify(1, apk, 0, null));
    }

    @Test
    public void certificateFileGivenAsVerificationUriApproves() throws Exception {
        host.set(SERVICE_URL, UNREACHABLE);
        File apk = Host.apk(dir.getRoot(), "a");
        File cert = Host.write(dir.getRoot(),
                host.cert(ROOT_KEY, "AuthorizeManifest", Host.manifestHash(apk)));
        assertEquals(1, verify(1, apk, 0, cert));
    }

    @Test
    public void certificateWithForgedSignatureOrSignedByAnAppCertificateRejects() throws Exception {
        host.set(SERVICE_URL, UNREACHABLE);
        File apk = Host.apk(dir.getRoot(), "a");
        String hash = Host.manifestHash(apk);
        // A key unknown to every certificate: a certificate signed with it while SignedBy names
        // the root fails its signature check.
        KeyPair other = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        assertEquals(-1, verify(1, apk, 0, Host.write(dir.getRoot(),
                host.cert(other.getPrivate(), "AuthorizeManifest", hash))));

        // appCert is a root-signed app certificate carrying other's public key and authorizing a
        // different manifest; the second certificate is signed by other and names appCert, so its
        // signature is valid but the chain fails because an app certificate may not sign.
        String appCert = host.cert(ROOT_KEY, "AuthorizeManifest", Host.manifestHash(
                Host.apk(dir.getRoot(), "other")), "PublicKey",
                Base64.getEncoder().encodeToString(other.getPublic().getEncoded()));
        assertEquals(-1, verify(2, Host.apk(dir.getRoot(), "a",
                "META-INF/certs/y.dc", appCert,
                "META-INF/certs/x.dc", host.cert(other.getPrivate(), "AuthorizeManifest", hash,
                        "SignedBy", Host.parse(appCert).getHash())), 0, null));
    }

    @Test
    public void serverGrantApprovesItsDenialRejectsAndNoAnswerRejects() throws Exception {
        File granted = Host.apk(dir.getRoot(), "granted");
        File denied = Host.apk(dir.getRoot(), "denied");
        // The server refuses certificates for manifest hashes in the denied set and issues them
        // for the rest.
        host.serve(Set.of(Host.manifestHash(denied)));
        assertEquals(1, verify(1, granted, 0, null));
        assertEquals(-1, verify(2, denied, 0, null));
        // After the URL points nowhere, the grant given for id 1 does not carry over to id 3.
        host.set(SERVICE_URL, UNREACHABLE);
        assertEquals(-1, verify(3, granted, 0, null));
    }

    @Test
    public void malformedCertificateFromServerIsSkipped() throws Exception {
        File apk = Host.apk(dir.getRoot(), "a");
        // The first entry has no ": " separator and cannot be parsed; the second alone must still
        // approve.
        IssueCertificateResponse response = new IssueCertificateResponse()
                .addCertificate(new ApkCertificate().setCertificate("no separator"))
                .addCertificate(new ApkCertificate().setCertificate(
                        host.cert(ROOT_KEY, "AuthorizeManifest", Host.manifestHash(apk))));
        HttpServer server = Host.answer(response.toByteArray());
        try {
            host.set(SERVICE_URL, Host.url(server));
            assertEquals(1, verify(1, apk, 0, null));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void nonFileOrUnreadableApkIsRejected() throws Exception {
        host.set(SERVICE_URL, UNREACHABLE);
        // A content Uri is not a file and is rejected, as is a file Uri for a file that does not
        // exist.
        assertEquals(-1, host.verify(Host.needsVerification(
                1, Uri.parse("content://downloads/a.apk"), 0, null, null)));
        assertEquals(-1, verify(2, new File(dir.getRoot(), "missing.apk"), 0, null));
    }

    @Test
    public void certificateAppliesOnlyWhenManifestAndSignerMatch() throws Exception {
        host.set(SERVICE_URL, UNREACHABLE);
        File apk = Host.apk(dir.getRoot(), "signed");
        // The hash is taken after signing because jarsigner rewrites MANIFEST.MF with digests of
        // the entries.
        String signer = sign(apk);
        String hash = Host.manifestHash(apk);
        // The root's public key stands in as a key that did not sign the APK.
        String otherKey = host.root().getItem("PublicKey");
        String otherHash = Host.manifestHash(Host.apk(dir.getRoot(), "other"));

        // Approval needs both entries to match: a wrong AuthorizeAppSigner or a wrong
        // AuthorizeManifest each reject.
        assertEquals(1, verify(1, apk, 0, Host.write(dir.getRoot(), host.cert(ROOT_KEY,
                "AuthorizeManifest", hash, "AuthorizeAppSigner", signer))));
        assertEquals(-1, verify(2, apk, 0, Host.write(dir.getRoot(), host.cert(ROOT_KEY,
                "AuthorizeManifest", hash, "AuthorizeAppSigner", otherKey))));
        assertEquals(-1, verify(3, apk, 0, Host.write(dir.getRoot(), host.cert(ROOT_KEY,
                "AuthorizeManifest", otherHash, "AuthorizeAppSigner", signer))));
    }

    /** Signs apk with a new key, as jarsigner does; returns the signer's public key in Base64. */
    private String sign(File apk) throws Exception {
        // keytool and jarsigner are taken from the JDK that runs the test.
        String bin = System.getProperty("java.home") + "/bin/";
        File keys = new File(dir.getRoot(), "keys.p12");
        run(bin + "keytool", "-genkeypair", "-keystore", keys.getPath(), "-storetype", "PKCS12",
                "-storepass", "secret", "-alias", "app", "-keyalg", "RSA", "-dname", "CN=app");
        run(bin + "jarsigner", "-keystore", keys.getPath(), "-storepass", "secret", apk.getPath(), "app");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, "secret".toCharArray());
        }
        // The keystore is reopened with the same password and alias to read the public key of the
        // certificate that signed the APK.
        return Base64.getEncoder().encodeToString(store.getCertificate("app").getPublicKey().getEncoded());
    }

    private static void run(String... command) throws Exception {
        // Error output is merged into the output, so a failing tool's message becomes the
        // assertion message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
    }

    @Test
    public void versionCheckSendsUpgradeOnlyBelowTheSettingWithAUrl() throws Exception {
        File apk = Host.apk(dir.getRoot(), "a");
        String url = "http://127.0.0.1/verifier.apk";
        // With versionCode 1, only { "2", url } is above the version with a URL set; "2" without a
        // URL and "1" with one must send nothing, so exactly one upgrade broadcast is expected.
        String[][] settings = { { "2", url }, { "2", null }, { "1", url } };  // versionCode is 1
        for (int i = 0; i < settings.length; i++) {
            // Each case uses a new Host so a new service instance runs its own version check;
            // closing it lets that service stop before the next case.
            try (Host created = new Host()) {
                created.set("verifier:upgrade_version", settings[i][0]);
                if (settings[i][1] != null) {
                    created.set("verifier:upgrade_url", settings[i][1]);
                }
                // the version check is queued before this verification on the service's thread
                assertEquals(1, created.verify(
                        Host.needsVerification(i + 1, Uri.fromFile(apk), ADB, null, null)));
            }
        }
        List<Intent> upgrades = new ArrayList<Intent>();
        // All the Hosts share the same Application, so broadcasts from every case are collected
        // through host.app.
        for (Intent sent : shadowOf(host.app).getBroadcastIntents()) {
            if ("com.google.android.verifier.UPDATE_VERIFIER".equals(sent.getAction())) {
                upgrades.add(sent);
            }
        }
        assertEquals(1, upgrades.size());
        assertEquals(new ComponentName("com.google.android.verifier.updater",
                "com.google.android.verifier.updater.UpdateVerifierReceiver"), upgrades.get(0).getComponent());
        assertEquals(Uri.parse(url), upgrades.get(0).getData());
    }

    @Test
    public void serviceStopsItselfAfterTheDelayAndBindsItsLocalBinder() throws Exception {
        File apk = Host.apk(dir.getRoot(), "a");
        assertEquals(1, verify(1, apk, ADB, null));
        PackageVerificationService service = host.service();
        // Any intent bound to gets the service's LocalBinder.
        assertTrue(service.onBind(new Intent()) instanceof PackageVerificationService.LocalBinder);
        // a sticky restart redelivers no intent; the service goes on verifying
        service.onStartCommand(null, 0, 2);
        assertEquals(1, verify(2, apk, ADB, null));

        // Just short of the 15 s stop delay the service must still be running; the real sleep
        // gives its thread time to act on the moved clock.
        ShadowSystemClock.advanceBy(Duration.ofMillis(14900));
        Thread.sleep(200);
        assertFalse(shadowOf(service).isStoppedBySelf());
        // The last 100 ms completes the delay; the loop then waits up to 250 × 20 ms for the
        // service to stop itself.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
