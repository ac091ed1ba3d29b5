/*
 * The start: runs the verifier in its host on the APKs given as -Dapk=a.apk,b.apk, with the
 * certificate server stand-in behind verifier:verify_service_url, and prints the verification
 * code given for each (1 allow, -1 reject), and the upgrade broadcast if one was sent. Options are
 * system properties: flags, installer, cert, account, deny, gservices.KEY=VALUE, log.tag.TAG=LEVEL
 * (README).
 */
package com.google.android.verifier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VerifyInstall {
    private static final String GSERVICES = "gservices.";
    private static final String LOG_TAG = "log.tag.";

    @Test
    public void run() throws Exception {
        // A comma-separated list; with none given, fail stops the test with the usage text before
        // anything is built.
        String apks = System.getProperty("apk", "");
        if (apks.isEmpty()) {
            fail("usage: mvn -q test -Dtest=VerifyInstall -Dapk=a.apk[,b.apk...] [-Dflags=32]"
                    + " [-Dinstaller=PACKAGE] [-Dcert=FILE] [-Daccount=NAME]"
                    + " [-Ddeny=FINGERPRINT,...] [-Dgservices.KEY=VALUE ...]"
                    + " [-Dlog.tag.TAG=LEVEL ...]");
        }
        String cert = System.getProperty("cert");
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(LOG_TAG)) {  // a device's log.tag.TAG property
                // Maps the level name to a level by its position after VERBOSE (2): DEBUG is index
                // 1, giving 3, which is Log.DEBUG; a name not in the list gives index -1 and level
                // 1, below every real level.
                ShadowLog.setLoggable(name.substring(LOG_TAG.length()), Log.VERBOSE
                        + Arrays.asList("VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT")
                                .indexOf(System.getProperty(name)));
            }
        }
        // The levels are set before the Host exists, so any Log.isLoggable check made from then on
        // sees them; try-with-resources closes the host even when a verification throws.
        try (Host host = new Host()) {
            // With no -Ddeny, splitting the empty string yields one empty entry, so the set is
            // {""} rather than empty.
            host.serve(new HashSet<String>(Arrays.asList(System.getProperty("deny", "").split(","))));
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith(GSERVICES)) {
                    // The prefix is cut off, so -Dgservices.verifier:adb_bypass=0 sets the key
                    // verifier:adb_bypass to 0.
                    host.set(name.substring(GSERVICES.length()), System.getProperty(name));
                }
            }
            if (System.getProperty("account") != null) {
                host.addAccount(System.getProperty("account"));
            }
            int id = 0;
            // Each APK gets the next id, 1 for the first and 2 for the second, and the same id is
            // printed with its result.
            for (String apk : apks.split(",")) {
                File file = new File(apk).getAbsoluteFile();
                // flags falls back to 0, and installer and cert to null, when their property is
                // absent.
                int code = host.verify(Host.needsVerification(++id, Uri.fromFile(file),
                        Integer.getInteger("flags", 0), System.getProperty("installer"),
                        cert == null ? null : Uri.fromFile(new File(cert).getAbsoluteFile())));
                System.out.println("verification " + id + " " + file + ": " + code);
            }
            for (Intent intent : shadowOf(host.app).getBroadcastIntents()) {
                // shadowOf records every broadcast sent through the application context; only
                // those with the verifier upgrade action are printed.
                if ("com.google.android.verifier.UPDATE_VERIFIER".equals(intent.getAction())) {
                    System.out.println("upgrade broadcast to " + intent.getComponent().flattenToShortString()
                            + ": " + intent.getData());
                }
            }
            System.out.println(host.awaitStop() ? "service stopped itself" : "service did not stop itself");
        }
    }
}
