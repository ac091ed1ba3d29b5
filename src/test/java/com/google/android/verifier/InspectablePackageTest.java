/*
 * InspectablePackage: the manifest hash, and the certificates embedded in an APK.
 */
package com.google.android.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.android.appauth.Certificate;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Builds small zip files with Host.apk and checks what InspectablePackage reads from them: the
 * manifest hash, a null signer for an unsigned file, and which entries are read as embedded
 * certificates.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectablePackageTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void manifestHashIsTheSha256OfManifestMf() throws Exception {
        InspectablePackage pkg = new InspectablePackage(Uri.fromFile(Host.apk(dir.getRoot(), "a")));
        // The expected value is lowercase hex of the SHA-256 of exactly the MANIFEST.MF text that
        // Host.apk writes for the name "a".
        assertEquals(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                .digest("Manifest-Version: 1.0\nName: a\n".getBytes("UTF-8"))), pkg.getManifestHash());
        assertNull(pkg.getSigner());  // unsigned

        // A zip with no META-INF/MANIFEST.MF entry has no manifest hash, so getManifestHash
        // returns null.
        File bare = dir.newFile("bare.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bare))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        }
        assertNull(new InspectablePackage(Uri.fromFile(bare)).getManifestHash());
    }

    @Test
    public void readsOnlyCertificatesUnderMetaInfCertsAndSkipsMalformedOnes() throws Exception {
        // Only a.dc counts: b.dc is in the right folder but has no ": " separator and is skipped
        // without failing the read, c.txt lacks the .dc ending, and d.dc is outside
        // META-INF/certs.
        File apk = Host.apk(dir.getRoot(), "a",
                "META-INF/certs/a.dc", "EntityName: a\n",
                "META-INF/certs/b.dc", "no separator\n",
                "META-INF/certs/c.txt", "EntityName: c\n",
                "META-INF/other/d.dc", "EntityName: d\n");
        List<Certificate> certs = new InspectablePackage(Uri.fromFile(apk)).getEmbeddedCertificates();
        assertEquals(1, certs.size());
        assertEquals("a", certs.get(0).getItem("EntityName"));
    }
}
