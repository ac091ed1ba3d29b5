/*
 * Wraps an APK on disk, given only as a file URI, and lazily opens it as one shared JarFile to
 * derive what verification needs. It computes the manifest hash through Util.getApkHash, the
 * encoded public key of the single signer of AndroidManifest.xml, and the certificates embedded
 * under META-INF/certs/. The manifest hash and the embedded certificates are cached after the
 * first successful read. close releases the JarFile, and a later call reopens it. Equality and
 * hashing depend only on the file.
 */
package com.google.android.verifier;

import android.net.Uri;
import android.util.Slog;

import com.android.appauth.Certificate;
import com.android.appauth.MalformedCertificateException;
import com.android.appauth.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import libcore.io.IoUtils;

public class InspectablePackage {
    private static final String TAG = "PackageVerifier";

    private File mFile;
    private JarFile mJarFile;
    private String mManifestHash;
    private List<Certificate> mEmbeddedCerts;

    /**
     * Any scheme other than "file", including a null scheme, throws, so mFile is always set on a
     * constructed instance.
     */
    public InspectablePackage(Uri uri) {
        final String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            mFile = new File(uri.getPath());
        } else {
            throw new IllegalArgumentException("can not handle scheme " + scheme);
        }
    }

    public String getManifestHash() {
        // Only a non-null hash is cached, so a failed open is retried on the next call.
        if (mManifestHash == null) {
            ZipFile zf = getJarFile();
            if (zf != null) {
                mManifestHash = Util.getApkHash(zf);
            }
        }
        return mManifestHash;
    }

    private JarFile getJarFile() {
        // Any exception while opening returns null without caching, so each later call tries to
        // open the file again.
        if (mJarFile == null) {
            try {
                mJarFile = new JarFile(mFile);
            } catch (Exception e) {
                return null;
            }
        }
        return mJarFile;
    }

    public byte[] getSigner() {
        final java.security.cert.Certificate[] certs;
        try {
            JarFile jf = getJarFile();
            if (jf == null) {
                return null;
            }
            JarEntry je = jf.getJarEntry("AndroidManifest.xml");
            final byte[] readBuffer = new byte[8192];
            InputStream is = new BufferedInputStream(jf.getInputStream(je));
            try {
                while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                    // The entry must be read fully before its certificates are available
                }
            } finally {
                IoUtils.closeQuietly(is);
            }
            certs = je.getCertificates();
        } catch (IOException e) {
            Slog.w(TAG, "Exception reading Manifest in " + mFile.getPath()
                    + ": " + e.getMessage());
            return null;
        } catch (RuntimeException e) {
            Slog.w(TAG, "Exception reading Manifest in " + mFile.getPath()
                    + ": " + e.getMessage());
            return null;
        }
        // Exactly one signer is required; both unsigned and multiply-signed manifests yield null.
        if (certs == null || certs.length != 1) {
            Slog.w(TAG, "Expected 1 certificate but got " + (certs == null ? 0 : certs.length));
            return null;
        }
        // Returns only the encoded public key, not the whole certificate.
        return certs[0].getPublicKey().getEncoded();
    }

    /**
     * Returns null only when the jar cannot be opened; otherwise it returns a list that may be
     * empty.
     */
    private List<Certificate> readEmbeddedCerts() {
        ZipFile zf = getJarFile();
        if (zf == null) {
            return null;
        }
        List<Certificate> certs = new ArrayList<Certificate>();
        Enumeration<? extends ZipEntry> entries = zf.entries();
        while (entries.hasMoreElements()) {
            ZipEntry ze = entries.nextElement();
            final String zeName = ze.getName();
            // For example, "META-INF/certs/a.dc" is read, while "META-INF/certs/a.txt" and
            // "META-INF/other/a.dc" are skipped.
            if ((zeName != null)
                && zeName.startsWith("META-INF/certs/")
                && zeName.endsWith(".dc")) {
                InputStream is = null;
                try {
                    is = zf.getInputStream(ze);
                    Certificate cert = Certificate.readFrom(is);
                    certs.add(cert);
                } catch (IOException e) {
                    // An unreadable or malformed entry is logged and skipped, and the remaining
                    // entries are still read.
                    Slog.i(TAG, "Couldn't read embedded certificate " + zeName
                            + "; skip...");
                } catch (MalformedCertificateException e) {
                    Slog.i(TAG, "Embedded certificate " + zeName
                            + " was malformed; skip...");
                } finally {
                    IoUtils.closeQuietly(is);
                }
            }
        }
        return certs;
    }

    public List<Certificate> getEmbeddedCertificates() {
        // A null result is not cached, so an unopenable jar is retried on each call.
        if (mEmbeddedCerts == null) {
            mEmbeddedCerts = readEmbeddedCerts();
        }
        return mEmbeddedCerts;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof InspectablePackage)) {
                result = false;
            } else {
                InspectablePackage other = (InspectablePackage) o;
                // Two instances are equal when their File objects are equal, which compares paths
                // rather than file contents.
                if (mFile == null || !mFile.equals(other.mFile)) result = false;
            }
        }
        return result;
    }

    public void close() {
        // Close errors are ignored. Clearing the field lets getJarFile reopen the file later.
        if (mJarFile != null) {
            try {
                mJarFile.close();
            } catch (IOException ioe) {
            }
            mJarFile = null;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same File as equals, so equal packages hash alike.
        return mFile.hashCode();
    }

    @Override
    public String toString() {
        return "InspectablePackage{mFile=" + mFile.getPath() + "}";
    }
}
