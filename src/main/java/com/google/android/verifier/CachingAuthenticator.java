/*
 * Keeps an in-memory certificate store for an Authenticator. Certificates are indexed by hash,
 * grouped by the manifest hash they authorize, and root certificates are assigned to numbered
 * groups. The constructor creates group 0 and loads one root from a raw resource into it. Each
 * isRootCertificate lookup that hits a root marks that root's group as seen, and
 * checkAllRootGroupsSatisfied then reports whether every group was hit. Group flags are never
 * reset, so one instance reflects all root lookups since construction.
 */
package com.google.android.verifier;

import android.content.Context;
import android.util.Slog;

import com.android.appauth.Authenticator;
import com.android.appauth.Certificate;
import com.android.appauth.MalformedCertificateException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import libcore.io.IoUtils;

class CachingAuthenticator extends Authenticator {
    private static final String TAG = "PackageVerifier";

    /**
     * Maps each root certificate to its group index, which is a position in mRootGroups.
     */
    private final Map<Certificate, Integer> mRootCertificates = new HashMap<Certificate, Integer>();
    /**
     * Holds one flag per group, at the index newRootCertificateGroup returned; a flag becomes true
     * once any root of that group is looked up.
     */
    private final List<Boolean> mRootGroups = new ArrayList<Boolean>();
    private final Map<String, Certificate> mCertificates = new HashMap<String, Certificate>();
    /**
     * Lists every certificate that authorizes a given manifest hash; adding the same certificate
     * again appends it again.
     */
    private final HashMap<String, List<Certificate>> mAppCertificates =
        new HashMap<String, List<Certificate>>();

    public CachingAuthenticator(Context context) {
        // No group exists yet, so this is always group 0.
        final int googleGroup = newRootCertificateGroup();
        Certificate root = getRootCertificate(context, R.raw.root);
        // If the root fails to load, group 0 has no roots, so its flag stays false and
        // checkAllRootGroupsSatisfied returns false unless a root is later added to that group.
        if (root == null) {
            Slog.e(TAG, "Could not load root certificates");
        } else {
            addRootCertificate(root, googleGroup);
        }
    }

    /**
     * Returns null on malformed or unreadable data; the stream is closed on every path.
     */
    private static Certificate getRootCertificate(Context context, int fileResource) {
        InputStream is = context.getResources().openRawResource(fileResource);
        try {
            return Certificate.readFrom(is);
        } catch (MalformedCertificateException e) {
            Slog.i(TAG, "Invalid certificate when reading file: " + e.getMessage());
        } catch (IOException e) {
            Slog.e(TAG, "Could not read root certificate file");
        } finally {
            IoUtils.closeQuietly(is);
        }
        return null;
    }

    public void addAllCertificates(List<Certificate> certs) {
        for (Certificate c : certs) {
            addCertificate(c);
        }
    }

    /**
     * Appends an unsatisfied flag and returns its index; for example, the first call returns 0 and
     * the second returns 1.
     */
    public int newRootCertificateGroup() {
        int position = mRootGroups.size();
        mRootGroups.add(false);
        return position;
    }

    /**
     * The root also goes into the ordinary hash index, so getCertificate finds it too.
     */
    public void addRootCertificate(Certificate certificate, int rootGroup) {
        mRootCertificates.put(certificate, rootGroup);
        addCertificate(certificate);
    }

    /**
     * Null certificates and certificates whose hash is null are skipped. A later certificate with
     * the same hash replaces the earlier one in mCertificates, but both stay in the manifest list.
     */
    public void addCertificate(Certificate certificate) {
        if (certificate != null) {
            String certificateHash = certificate.getHash();
            if (certificateHash == null) {
                Slog.i(TAG, "No such algorithm while adding certificate to database");
            } else {
                mCertificates.put(certificateHash, certificate);
                String apkManifestHash = certificate.getAuthorizeManifest();
                if (apkManifestHash != null) {
                    List<Certificate> certs = mAppCertificates.get(apkManifestHash);
                    if (certs != null) {
                        certs.add(certificate);
                    } else {
                        certs = new ArrayList<Certificate>();
                        certs.add(certificate);
                        mAppCertificates.put(apkManifestHash, certs);
                    }
                }
            }
        }
    }

    /**
     * Returns null, not an empty list, when no certificate authorizes the manifest.
     */
    public List<Certificate> getCertificatesForManifest(String apkManifestHash) {
        return mAppCertificates.get(apkManifestHash);
    }

    @Override
    public Certificate getCertificate(String certificateHash) {
        return mCertificates.get(certificateHash);
    }

    @Override
    public Date getDate() {
        // Reports the current time on each call, so validity checks use the moment of the check.
        return new Date();
    }

    @Override
    public boolean isRootCertificate(Certificate certificate) {
        boolean result = true;
        final Integer rootGroup = mRootCertificates.get(certificate);
        if (rootGroup == null) {
            result = false;
        } else {
            // Marks the group satisfied as a side effect of what looks like a query.
            mRootGroups.set(rootGroup, true);
        }
        return result;
    }

    /**
     * Returns true when no groups exist, because the loop never runs; otherwise it stops at the
     * first unsatisfied group.
     */
    public boolean checkAllRootGroupsSatisfied() {
        boolean satisfied = true;
        final int numRootGroups = mRootGroups.size();
        for (int i = 0; i < numRootGroups; i++) {
            final boolean groupSatisfied = mRootGroups.get(i);
            if (!groupSatisfied) {
                satisfied = false;
                break;
            }
        }
        return satisfied;
    }
}
