/*
 * SettingsHelper: each setting read from Gservices, with its default when unset.
 */
package com.google.android.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelperTest {
    /**
     * The values each getter must give when there is no usable setting; the test calls it on three
     * contexts so that a missing provider, an empty table and unparseable values all fall back to
     * the same defaults.
     */
    private static void assertDefaults(Context context) {
        assertEquals("https://android.clients.google.com/appcertificate",
                SettingsHelper.getAuthServerUri(context));
        assertTrue(SettingsHelper.isAdbBypassEnabled(context));
        assertEquals("android", SettingsHelper.getAuthTokenType(context));
        assertEquals(0L, SettingsHelper.getAndroidId(context));
        // The upgrade URL has no default, so callers get null and must handle having no URL.
        assertNull(SettingsHelper.getVerifierUpgradeUrl(context));
        assertEquals(0, SettingsHelper.getVerifierVersion(context));
    }

    @Test
    public void settingsAreReadFromGservicesWithDefaults() {
        assertDefaults(RuntimeEnvironment.getApplication());  // no provider
        Host host = new Host();
        assertDefaults(host.app);  // no rows
        // Neither value parses as a number ("five" for an int, the empty string for a long), so
        // the getters must fall back to their defaults instead of throwing.
        host.set("verifier:upgrade_version", "five").set("android_id", "");
        assertDefaults(host.app);  // values that do not parse

        // Each set replaces the earlier value for its key, which is why upgrade_version later
        // reads 7 and not "five".
        host.set("verifier:verify_service_url", "http://127.0.0.1/certs")
                .set("verifier:adb_bypass", "0")
                .set("verifier:auth_token_type", "verifier")
                .set("android_id", "1234567890123")
                .set("verifier:upgrade_url", "http://127.0.0.1/v.apk")
                .set("verifier:upgrade_version", "7");
        assertEquals("http://127.0.0.1/certs", SettingsHelper.getAuthServerUri(host.app));
        assertFalse(SettingsHelper.isAdbBypassEnabled(host.app));
        assertEquals("verifier", SettingsHelper.getAuthTokenType(host.app));
        // 1234567890123 is above the int limit of 2147483647, so this passes only if the id is
        // parsed as a long.
        assertEquals(1234567890123L, SettingsHelper.getAndroidId(host.app));
        // The getter returns a Uri, so the expected value is compared in its parsed form rather
        // than as a string.
        assertEquals(Uri.parse("http://127.0.0.1/v.apk"), SettingsHelper.getVerifierUpgradeUrl(host.app));
        assertEquals(7, SettingsHelper.getVerifierVersion(host.app));
    }
}
