/*
 * Reads the verifier's settings as Gservices lookups through the application context's content
 * resolver, each key falling back to its built-in default when unset.
 */
package com.google.android.verifier;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.android.gsf.Gservices;

public class SettingsHelper {

  private static ContentResolver getApplicationContentResolver(Context context) {
    return context.getApplicationContext().getContentResolver();
  }


  public static String getAuthServerUri(Context context) {
    return Gservices.getString(getApplicationContentResolver(context),
        "verifier:verify_service_url", "https://android.clients.google.com/appcertificate");
  }


  /**
   * An unset key enables the bypass; any stored value other than 1 disables it.
   */
  public static boolean isAdbBypassEnabled(Context context) {
    return Gservices.getInt(getApplicationContentResolver(context),
        "verifier:adb_bypass", 1 /* defValue */) == 1;
  }


  public static String getAndroidMarketPackageName(Context context) {
    return "com.google.android.feedback";
  }


  public static String getAuthTokenType(Context context) {
    return Gservices.getString(getApplicationContentResolver(context),
        "verifier:auth_token_type", "android");
  }


  /**
   * 0 when the id is unset; sent to CertificateRequest as the device id.
   */
  public static long getAndroidId(Context context) {
    return Gservices.getLong(getApplicationContentResolver(context), "android_id", 0L);
  }


  /**
   * There is no default, so an unset key gives null and the version check sends no broadcast.
   */
  public static Uri getVerifierUpgradeUrl(Context context) {
    String upgradeUri = Gservices.getString(getApplicationContentResolver(context),
        "verifier:upgrade_url");
    return upgradeUri == null ? null : Uri.parse(upgradeUri);
  }


  /**
   * The default of 0 means no upgrade unless the key is set, since the version check asks whether
   * versionCode is below this value.
   */
  public static int getVerifierVersion(Context context) {
    return Gservices.getInt(getApplicationContentResolver(context),
        "verifier:upgrade_version", 0);
  }


}
