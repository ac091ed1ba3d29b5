/*
 * Handles only the needs-verification action and ignores every other broadcast.
 */
package com.google.android.verifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Slog;

/**
 * Receives the package verification broadcast and forwards that intent to
 * PackageVerificationService.
 */
public class PackageVerificationReceiver extends BroadcastReceiver {
    private static String TAG = "PackageVerifier";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_NEEDS_VERIFICATION.equals(intent.getAction())) {
            Intent serviceIntent = new Intent(context, PackageVerificationService.class);
            // fillIn copies the broadcast's action, data and other fields the new intent lacks,
            // while keeping its explicit service component.
            serviceIntent.fillIn(intent, 0);
            serviceIntent.putExtras(intent.getExtras());
            Slog.d(TAG, "Starting verifier service.");
            context.startService(serviceIntent);
        }
    }
}
