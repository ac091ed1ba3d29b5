/*
 * Verifies pending package installs on one background handler thread. Each start command becomes a
 * HANDLE_VERIFY message, which either answers at once or queues a network certificate request. It
 * answers at once for adb installs when bypass is on, or when locally supplied certificates
 * satisfy the authenticator. Both the success and error callbacks of that request post
 * HANDLE_PROCESS back to the same handler, carrying the VerificationState in the message, so every
 * decision for a pending id is made on that thread. Each finished verification restarts a delayed
 * self-stop, and creation also posts a version check that can broadcast an upgrade request.
 */
package com.google.android.verifier;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Slog;

import com.android.appauth.Certificate;
import com.android.appauth.Logger;
import com.android.appauth.MalformedCertificateException;
import com.android.volley.NetworkError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.AndroidAuthenticator;
import com.android.volley.toolbox.Authenticator;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.NoCache;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import libcore.io.IoUtils;

public class PackageVerificationService extends Service {

  private static final String LOG_TAG = "PackageVerifier";

  /**
   * Message codes for VerifierHandler: HANDLE_VERIFY carries an Intent in msg.obj, HANDLE_PROCESS
   * carries a VerificationState, and the other two carry nothing.
   */
  private static final int HANDLE_VERIFY = 1;
  private static final int HANDLE_STOP = 2;
  private static final int HANDLE_VERSION_CHECK = 3;
  private static final int HANDLE_PROCESS = 4;

  /** Delay before the idle service stops itself. */
  private static final long STOP_TIMEOUT_IN_MS = 15000L;

  /**
   * Action and explicit component for the upgrade broadcast from the version check; setting the
   * component limits delivery to that one receiver.
   */
  private static final String INTENT_UPDATE_VERIFIER = "com.google.android.verifier.UPDATE_VERIFIER";

  private static final ComponentName UPDATER_COMPONENT = new ComponentName(
      "com.google.android.verifier.updater",
      "com.google.android.verifier.updater.UpdateVerifierReceiver");

  /**
   * Sends the log lines that Certificate.verify writes to the system log at debug level.
   */
  private static Logger sMyLogger = new Logger() {
    @Override public void writeLine(String line) {
      Slog.d(LOG_TAG, line);
    }
  };

  private final IBinder mBinder = new LocalBinder();
  /**
   * Built from the first account of the type found at creation, or null when there is none; it is
   * handed to every CertificateRequest as is.
   */
  private Authenticator mAuthenticator;
  private RequestQueue mRequestQueue;
  private Looper mHandlerLooper;
  private VerifierHandler mHandler;

  /**
   * Exposes no methods; bound clients get only this token, and the real work arrives through
   * onStartCommand.
   */
  public class LocalBinder extends Binder {}


  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Slog.i(LOG_TAG,
        "Received start id " + startId + ": " + intent);

    // Verification is moved off the main thread; handleMessage reads the intent's extras from
    // msg.obj.
    Message msg = mHandler.obtainMessage(HANDLE_VERIFY);
    msg.obj = intent;
    mHandler.sendMessage(msg);

    // START_STICKY keeps the service restartable if it is killed; stopping is left to the delayed
    // HANDLE_STOP.
    return Service.START_STICKY;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    Slog.d(LOG_TAG, "Starting up...");

    // The handler must exist before any message is posted, and onStartCommand depends on mHandler
    // having been set here.
    HandlerThread handlerThread = new HandlerThread("PackageVerifierService");
    handlerThread.start();
    mHandlerLooper = handlerThread.getLooper();
    mHandler = new VerifierHandler(getApplicationContext(), mHandlerLooper);
    // With NoCache, every certificate request goes to the network; the queue must be started
    // before requestCertificatesFromServer adds to it.
    mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(this));
    mRequestQueue.start();

    Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
    if (accounts.length > 0) {
      mAuthenticator =
          new AndroidAuthenticator(this, accounts[0], SettingsHelper.getAuthTokenType(this));
    } else {
      mAuthenticator = null;
    }

    // Posted during creation, so the version check is queued ahead of any HANDLE_VERIFY from a
    // later start command.
    Message msg = mHandler.obtainMessage(HANDLE_VERSION_CHECK);
    mHandler.sendMessage(msg);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    Slog.d(LOG_TAG, "Shutting down...");

    // Quitting the looper discards queued messages, and stopping the request queue halts its
    // dispatching.
    mHandlerLooper.quit();
    mRequestQueue.stop();
  }


  /**
   * Any exception during verification ends in a rejection (-1) instead of leaving the install
   * pending.
   */
  private void onVerificationError(Context context, int pendingId, Exception e) {
    Slog.i(LOG_TAG, "Failure verifying package id " + pendingId);

    context.getPackageManager().verifyPendingInstall(pendingId, PackageManager.VERIFICATION_REJECT);
  }


  /**
   * Returns true when a final answer has already been sent to the package manager, and false while
   * a server request is outstanding. The caller uses this to start the stop timer only after a
   * decision.
   */
  private boolean onVerificationNeeded(
      Context context, int pendingId, int installFlags, Uri apkUri, Uri verificationUri,
      String installerPackage) {
    boolean workComplete = false;
    PackageManager pm = context.getPackageManager();
    InspectablePackage pkg = null;
    VerificationState state;

    boolean viaAdb = isInstallViaAdb(installFlags);

    // An adb install is approved without opening the APK only if the bypass setting is on, which
    // it is by default. With bypass off, adb installs take the full path and viaAdb is kept in the
    // state.
    if (viaAdb && SettingsHelper.isAdbBypassEnabled(context)) {
      Slog.d(LOG_TAG, "Letting application proceed since it's installed via adb");
      pm.verifyPendingInstall(pendingId, PackageManager.VERIFICATION_ALLOW);
      workComplete = true;
    } else {
      pkg = new InspectablePackage(apkUri);
      boolean requested = false;
      try {
        // Each install gets its own CachingAuthenticator, so certificates gathered for one install
        // never count toward another's root groups.
        CachingAuthenticator authenticator = new CachingAuthenticator(context);
        state = new VerificationState(pendingId, pkg, viaAdb, installerPackage, authenticator);

        Slog.d(LOG_TAG, "Checking application hash " + pkg.getManifestHash());
        // The authenticator is checked only when some local certificate was loaded. Otherwise, or
        // if the local ones do not satisfy every root group, the server's certificates are added
        // to this same authenticator and checked again in processNetworkResponse.
        if (readLocalCertificates(authenticator, pkg, verificationUri) &&
            isApplicationValid(context, state)) {
          pm.verifyPendingInstall(state.pendingId, PackageManager.VERIFICATION_ALLOW);
          workComplete = true;
        } else {
          requestCertificatesFromServer(context, state);
          requested = true;
        }
      } finally {
        // Only a queued server request keeps the package open; HANDLE_PROCESS closes it.
        if (!requested) {
          pkg.close();
        }
      }
    }

    return workComplete;
  }


  /**
   * Runs on the handler thread after the server answers or fails. A denial rejects at once.
   * Otherwise the authenticator decides; after an error it holds only what was loaded locally.
   */
  private void processNetworkResponse(Context context, VerificationState state) {
    PackageManager pm = context.getPackageManager();

    if (state.isInstallDenied) {
      pm.verifyPendingInstall(state.pendingId, PackageManager.VERIFICATION_REJECT);
    } else if (isApplicationValid(context, state)) {
      pm.verifyPendingInstall(state.pendingId, PackageManager.VERIFICATION_ALLOW);
    } else {
      pm.verifyPendingInstall(state.pendingId, PackageManager.VERIFICATION_REJECT);
    }
  }


  /**
   * Each certificate for the manifest hash that passes checkConstraints is run through
   * Certificate.verify with this install's authenticator. A failed verify is only logged, and the
   * result depends solely on whether every root group ended up satisfied. A null list means
   * nothing is known for the hash and gives false.
   */
  private boolean isApplicationValid(Context context, VerificationState state) {
    InspectablePackage pkg = state.pkg;
    CachingAuthenticator authenticator = state.authenticator;
    List<Certificate> appCerts = authenticator.getCertificatesForManifest(pkg.getManifestHash());

    if (appCerts == null) {
      return false;
    }

    int certCount = appCerts.size();
    for (int i = 0; i < certCount; ++i) {
      Certificate appCert = appCerts.get(i);
      if (checkConstraints(pkg, appCert, state.isViaUsb, state.installerPackage)) {
        if (! appCert.verify(authenticator, sMyLogger)) {
          Slog.i(LOG_TAG, "Got invalid certificate for application; ignoring");
        }
      }
    }

    return authenticator.checkAllRootGroupsSatisfied();
  }


  /**
   * A certificate matches when each restriction it carries is either absent (null) or equal to the
   * package's value, so a certificate with neither a manifest hash nor a signer applies to any
   * package.
   */
  private boolean checkConstraints(
      InspectablePackage pkg, Certificate cert, boolean isViaUsb, String installerPackage) {
    boolean match = false;
    String manifestHash = cert.getAuthorizeManifest();

    if (manifestHash == null || manifestHash.equals(pkg.getManifestHash())) {
      byte[] authorizedSigner = cert.getAuthorizeAppSigner();

      if (authorizedSigner == null || java.util.Arrays.equals(authorizedSigner, pkg.getSigner())) {
        match = true;
      }
    }

    return match;
  }


  /**
   * Adds the certificates embedded in the APK and one optional certificate from the verification
   * URI, returning whether any were added. A failed or malformed URI certificate is only logged,
   * so embedded certificates still count. An empty embedded list with a null URI returns false.
   */
  private boolean readLocalCertificates(
      CachingAuthenticator authenticator, InspectablePackage pkg, Uri verificationUri) {
    boolean found = false;

    List<Certificate> certs = pkg.getEmbeddedCertificates();
    if (certs != null && certs.size() > 0) {
      authenticator.addAllCertificates(certs);
      found = true;
    }

    if (verificationUri != null) {
      try {
        Certificate cert = readCertificateFromUri(verificationUri);
        if (cert != null) {
          authenticator.addCertificate(cert);
          found = true;
        }
      } catch (IOException e) {
        Slog.e(LOG_TAG, "Could not read verification certificate; aborting...");
      } catch (MalformedCertificateException e) {
        Slog.i(LOG_TAG,
            "Verification certificate was malformed: " + e.getMessage());
      }
    }

    return found;
  }


  private boolean isInstallViaAdb(int installFlags) {
    return (installFlags & PackageManager.INSTALL_FROM_ADB) != 0;
  }


  /**
   * Compares against the configured package name; a null installer gives false because equals is
   * called on the setting.
   */
  private boolean isInstallerMarket(String installerPackage) {
    return SettingsHelper.getAndroidMarketPackageName(this).equals(installerPackage);
  }


  private long getMarketDeviceId(Context context) {
    return SettingsHelper.getAndroidId(context);
  }


  /**
   * Asynchronous: either listener hands the same state back to the handler thread as
   * HANDLE_PROCESS, so the pending install is answered there whether the server grants, denies or
   * fails.
   */
  private void requestCertificatesFromServer(final Context context, final VerificationState state) {
    CertificateRequest req = new CertificateRequest(
        mAuthenticator,
        SettingsHelper.getAuthServerUri(context),
        state.pkg.getManifestHash(),
        getMarketDeviceId(context),
        isInstallerMarket(state.installerPackage),
        new Response.Listener<CertificateDistributorProto.IssueCertificateResponse>() {
          @Override public void onResponse(
              CertificateDistributorProto.IssueCertificateResponse response) {
            // A grant adds the issued certificates to this install's authenticator before the
            // state is posted. A denial skips them, and processNetworkResponse then rejects
            // outright.
            if (isPermissionGranted(response)) {
              state.isInstallDenied = false;
              readCertificatesFromResponse(state.authenticator, response, state.pkg);
            } else {
              state.isInstallDenied = true;
            }

            Message msg = mHandler.obtainMessage(HANDLE_PROCESS);
            msg.obj = state;
            mHandler.sendMessage(msg);
          }
        },
        new Response.ErrorListener() {
          @Override public void onErrorResponse(
              Response.ErrorCode code, String serverMessage, NetworkError networkError) {
            // isInstallDenied stays false here, so processing falls back to whatever certificates
            // are already in the authenticator.
            Slog.i(LOG_TAG, "Server returned error: " + serverMessage);

            Message msg = mHandler.obtainMessage(HANDLE_PROCESS);
            msg.obj = state;
            mHandler.sendMessage(msg);
          }
        });

    mRequestQueue.add(req);
  }


  /**
   * Only code 1 is a grant; codes 2 to 6 and any unknown value are refusals that differ only in
   * the debug log.
   */
  private boolean isPermissionGranted(CertificateDistributorProto.IssueCertificateResponse response) {
    boolean permissionGranted = false;
    int permissionCode = response.getPermission();

    switch (permissionCode) {
      case 1:
        permissionGranted = true;
        break;
      case 2:
        Slog.d(LOG_TAG, "Got permission failure: INSTALL_USER_REJECTED");
        break;
      case 3:
        Slog.d(LOG_TAG, "Got permission failure: INSTALL_PIRATED_APK_REJECTED");
        break;
      case 4:
        Slog.d(LOG_TAG, "Got permission failure: INSTALL_MALWARE_APK_REJECTED");
        break;
      case 5:
        Slog.d(LOG_TAG, "Got permission failure: INSTALL_UNKNOWN_APK_REJECTED");
        break;
      case 6:
        Slog.d(LOG_TAG, "Got permission failure: INSTALL_UNCHECKED_APK_REJECTED");
        break;
      default:
        Slog.d(LOG_TAG, "Unknown permission code " + permissionCode);
        break;
    }

    return permissionGranted;
  }


  /**
   * Certificate strings are turned into bytes with the platform default charset. A malformed entry
   * is skipped and the loop moves on, but an IOException abandons the remaining entries, keeping
   * those already added. Example: with 3 entries where index 1 is malformed, entries 0 and 2 are
   * added.
   */
  private void readCertificatesFromResponse(
      CachingAuthenticator authenticator,
      CertificateDistributorProto.IssueCertificateResponse issueCertResponse,
      InspectablePackage apk) {
    int certCount = issueCertResponse.getCertificateCount();

    // Zero certificates leave the authenticator unchanged, so the later validity check sees only
    // local certificates.
    if (certCount == 0) {
      Slog.e(LOG_TAG,
          "Got good response from server, but there are 0 certificates.");
      return;
    }

    for (int i = 0; i < certCount; ++i) {
      CertificateDistributorProto.ApkCertificate apkCert = issueCertResponse.getCertificate(i);
      String certString = apkCert.getCertificate();
      ByteArrayInputStream is = new ByteArrayInputStream(certString.getBytes());
      Certificate cert;

      try {
        cert = Certificate.readFrom(is);
      } catch (MalformedCertificateException e) {
        Slog.i(LOG_TAG,
            "Received malformed certificate " + i + "/" + certCount + "; continuing to next...");
        continue;
      } catch (IOException e) {
        Slog.i(LOG_TAG,
            "Error reading certificate " + i + "/" + certCount + "; skipping rest of certs...");
        return;
      }

      authenticator.addCertificate(cert);
    }
  }


  /**
   * Reads only file URIs. Another scheme, a missing file, or an IOException while reading returns
   * null. A MalformedCertificateException from readFrom is not caught and propagates to the
   * caller.
   */
  private static Certificate readCertificateFromUri(Uri certificateFile) throws IOException,
      MalformedCertificateException {
    if ("file".equals(certificateFile.getScheme())) {
      File f = new File(certificateFile.getPath());

      try {
        InputStream is = new BufferedInputStream(new FileInputStream(f));

        try {
          return Certificate.readFrom(is);
        } finally {
          // Closes the stream even when readFrom throws, so the file descriptor is released on
          // every path.
          IoUtils.closeQuietly(is);
        }
      } catch (FileNotFoundException e) {
        Slog.i(LOG_TAG, "Couldn't find certificate file");
      } catch (IOException e) {
        Slog.i(LOG_TAG,
            "Invalid certificate when reading file: " + e.getMessage());
      }
    } else {
      Slog.w(LOG_TAG,
          "Can't handle URI " + certificateFile.toString());
    }

    return null;
  }


  /**
   * Carries one install's data between the request callback and HANDLE_PROCESS; only
   * isInstallDenied changes after construction, set by the response listener.
   */
  private static class VerificationState {
    public final int pendingId;
    public final InspectablePackage pkg;
    public final boolean isViaUsb;
    public final String installerPackage;
    public final CachingAuthenticator authenticator;
    public boolean isInstallDenied = false;

    public VerificationState(
        int pendingId, InspectablePackage pkg, boolean isViaUsb, String installerPackage,
        CachingAuthenticator authenticator) {
      this.pendingId = pendingId;
      this.pkg = pkg;
      this.isViaUsb = isViaUsb;
      this.installerPackage = installerPackage;
      this.authenticator = authenticator;
    }
  }


  /**
   * Handles every message serially on the service's handler thread, so verifications, server
   * results and the stop timer never run at the same time.
   */
  private class VerifierHandler extends Handler {

    private final Context mContext;
    private final PackageManager mPm;

    public VerifierHandler(Context context, Looper looper) {
      super(looper);

      mContext = context;
      mPm = context.getPackageManager();
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case HANDLE_VERIFY: {
          Intent intent = (Intent) msg.obj;
          // A sticky restart redelivers no intent: there is nothing to verify.
          if (intent == null) {
            stopDelayed();
            break;
          }
          // A missing id becomes -1 and is passed to verifyPendingInstall unchanged.
          int pendingId = intent.getIntExtra(PackageManager.EXTRA_VERIFICATION_ID, -1);
          Uri apkUri = intent.getData();
          Uri verificationUri = intent.getParcelableExtra(PackageManager.EXTRA_VERIFICATION_URI);
          int installFlags = intent.getIntExtra(PackageManager.EXTRA_VERIFICATION_INSTALL_FLAGS, 0);
          String installerPackage =
              intent.getStringExtra(PackageManager.EXTRA_VERIFICATION_INSTALLER_PACKAGE);

          boolean workComplete;
          // Any exception, including one from opening the APK, becomes a rejection and counts as
          // finished work, so the stop timer still starts.
          try {
            workComplete = onVerificationNeeded(
                mContext, pendingId, installFlags, apkUri, verificationUri, installerPackage);
          } catch (Exception e) {
            onVerificationError(mContext, pendingId, e);
            workComplete = true;
          }
          if (workComplete) {
            stopDelayed();
          }
          break;
        }

        case HANDLE_PROCESS: {
          VerificationState state = (VerificationState) msg.obj;
          try {
            processNetworkResponse(mContext, state);
          } catch (Exception e) {
            onVerificationError(mContext, state.pendingId, e);
          }

          // The package is closed whether processing succeeded or threw; a failure to close is
          // only logged and does not block the stop timer.
          try {
            state.pkg.close();
          } catch (Exception e) {
            Slog.i(LOG_TAG, "Error closing package state: " + e.getMessage());
          }

          stopDelayed();
          break;
        }

        // Reached only after STOP_TIMEOUT_IN_MS with no newer finished work, because stopDelayed
        // removes any earlier pending stop.
        case HANDLE_STOP: {
          stopSelf();
          break;
        }

        // Compares the installed versionCode with the configured minimum. Example: versionCode 3
        // and setting 5 broadcast the upgrade URI, but only if one is configured; the default of 0
        // never triggers.
        case HANDLE_VERSION_CHECK: {
          int forceUpgradeVersion = SettingsHelper.getVerifierVersion(mContext);
          PackageInfo myInfo;

          try {
            myInfo = mPm.getPackageInfo(getPackageName(), 0);
          } catch (PackageManager.NameNotFoundException e) {
            Slog.w(LOG_TAG,
                "Upgrade can not be initiated because I am not installed?!");
            break;
          }

          if (myInfo.versionCode < forceUpgradeVersion) {
            Uri upgradeUri = SettingsHelper.getVerifierUpgradeUrl(mContext);
            if (upgradeUri != null) {
              Intent intent = new Intent(INTENT_UPDATE_VERIFIER);
              intent.setComponent(UPDATER_COMPONENT);
              intent.setData(upgradeUri);
              sendBroadcast(intent);
            }
          }
          break;
        }

        default: {
          Slog.i(LOG_TAG, "Unknown message posted " + msg.toString());
          break;
        }
      }
    }

    /**
     * Replaces any pending stop, so the service stays up a full STOP_TIMEOUT_IN_MS (15 s) after
     * the most recently finished verification.
     */
    private void stopDelayed() {
      removeMessages(HANDLE_STOP);
      sendEmptyMessageDelayed(HANDLE_STOP,
          STOP_TIMEOUT_IN_MS);
    }
  }
}
