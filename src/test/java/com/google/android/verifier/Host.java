/*
 * Test helper: does the host's part that Android does on a device. It holds the Gservices
 * settings, sends what the package manager sends for a pending install to the receiver that the
 * manifest declares for it, runs the service that the receiver starts, and waits for the answer
 * given to verifyPendingInstall. Robolectric delivers manifest broadcasts by action alone, so the
 * receiver is resolved with queryBroadcastReceivers, which honours the APK's MIME type.
 */
package com.google.android.verifier;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import certserver.CertificateServer;
import com.android.appauth.Certificate;
import com.android.appauth.Util;
import com.google.android.gsf.Gservices;
import com.google.android.gsf.GservicesProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.PrivateKey;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

final class Host implements Closeable {
    final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<PackageVerificationService> mService;
    private CertificateServer mServer;
    private int mStartId;

    Host() {
        Robolectric.setupContentProvider(GservicesProvider.class, Gservices.CONTENT_URI.getAuthority());
    }

    Host set(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        app.getContentResolver().insert(Gservices.CONTENT_URI, values);
        return this;
    }

    /** Starts the certificate server stand-in and points verifier:verify_service_url at it. */
    Host serve(Set<String> denied) throws Exception {
        mServer = new CertificateServer(root(), denied);
        return set("verifier:verify_service_url", mServer.start("/appcertificate"));
    }

    /** Adds a com.google account with an auth token of the type the verifier asks for. */
    void addAccount(String name) {
        Account account = new Account(name, "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        AccountManager.get(app).setAuthToken(
                account, SettingsHelper.getAuthTokenType(app), UUID.randomUUID().toString());
    }

    Certificate root() throws Exception {
        return Certificate.readFrom(app.getResources().openRawResource(R.raw.root));
    }

    static Intent needsVerification(int id, Uri apk, int flags, String installer, Uri cert) {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_NEEDS_VERIFICATION);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        intent.putExtra(PackageManager.EXTRA_VERIFICATION_ID, id);
        intent.putExtra(PackageManager.EXTRA_VERIFICATION_INSTALL_FLAGS, flags);
        intent.putExtra(PackageManager.EXTRA_VERIFICATION_INSTALLER_PACKAGE, installer);
        if (cert != null) {
            intent.putExtra(PackageManager.EXTRA_VERIFICATION_URI, cert);
        }
        return intent;
    }

    /** Sends the broadcast and runs each service start it caused; the service is made once. */
    void broadcast(Intent intent) throws Exception {
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) app.getClassLoader().loadClass(info.activityInfo.name)
                    .getDeclaredConstructor().newInstance()).onReceive(app, intent);
        }
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (mService == null) {
                mService = Robolectric.buildService(PackageVerificationService.class, started).create();
            }
            mService.withIntent(started).startCommand(0, ++mStartId);
        }
    }

    PackageVerificationService service() {
        return mService.get();
    }

    /** Sends the intent and returns the verification code given for its id (1 allow, -1 reject). */
    int verify(Intent intent) throws Exception {
        broadcast(intent);
        int id = intent.getIntExtra(PackageManager.EXTRA_VERIFICATION_ID, -1);
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            int code = shadowOf(app.getPackageManager()).getVerificationResult(id);
            if (code != 0) {
                return code;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer for verification id " + id);
    }

    /**
     * Lets the 15 s stop delay pass on Robolectric's clock and waits until the service has stopped
     * itself, as it does on a device before it is destroyed; returns whether it did.
     */
    boolean awaitStop() {
        for (int i = 0; i < 250 && mService != null && !shadowOf(service()).isStoppedBySelf(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(15000));
            LockSupport.parkNanos(20000000L);
        }
        return mService != null && shadowOf(service()).isStoppedBySelf();
    }

    @Override
    public void close() {
        if (mService != null) {
            awaitStop();
            mService.destroy();
        }
        if (mServer != null) {
            mServer.stop();
        }
    }

    /**
     * Certificate text signed by key: a SignApps certificate from the root, valid 2020 to 2060,
     * with the given key, value pairs put over its entries (a null value leaves one out).
     */
    String cert(PrivateKey key, String... entries) throws Exception {
        Certificate root = root();
        Map<String, String> cert = new LinkedHashMap<String, String>();
        cert.put("Version", "1.0");
        cert.put("HashAlgo", "SHA-256");
        cert.put("Type", "SignApps");
        cert.put("SignedBy", root.getHash());
        cert.put("EntityName", "test");
        cert.put("PublicKey", root.getItem("PublicKey"));
        cert.put("InvalidBefore", "20200101T000000Z");
        cert.put("InvalidAfter", "20600101T000000Z");
        for (int i = 0; i < entries.length; i += 2) {
            cert.put(entries[i], entries[i + 1]);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : cert.entrySet()) {
            if (entry.getValue() != null) {
                text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
        return text + "Signature: " + CertificateServer.sign(key, text.toString()) + "\n";
    }

    static Certificate parse(String text) throws Exception {
        return Certificate.readFrom(new ByteArrayInputStream(text.getBytes("UTF-8")));
    }

    static File write(File dir, String text) throws IOException {
        File file = File.createTempFile("cert", ".dc", dir);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    /** Answers every POST on 127.0.0.1 with body; returns its URL. */
    static HttpServer answer(byte[] body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static String manifestHash(File apk) throws IOException {
        try (ZipFile zip = new ZipFile(apk)) {
            return Util.getApkHash(zip);
        }
    }

    /** Writes an APK-like zip: MANIFEST.MF naming name, AndroidManifest.xml and the given entries. */
    static File apk(File dir, String name, String... namesAndContents) throws IOException {
        File file = File.createTempFile("app", ".apk", dir);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "META-INF/MANIFEST.MF", "Manifest-Version: 1.0\nName: " + name + "\n");
            put(zip, "AndroidManifest.xml", "<manifest/>");
            for (int i = 0; i < namesAndContents.length; i += 2) {
                put(zip, namesAndContents[i], namesAndContents[i + 1]);
            }
        }
        return file;
    }

    private static void put(ZipOutputStream zip, String name, String content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes("UTF-8"));
        zip.closeEntry();
    }
}
