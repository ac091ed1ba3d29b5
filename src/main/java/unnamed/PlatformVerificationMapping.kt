/*
 * Converts platform package, install-session and signing data into installer identities,
 * certificate fingerprints and developer verification statuses. toInstallerInfo looks up the
 * installer package named in a session through packageLookup, asking for signing certificates. It
 * then hashes them with toCertFingerprints. Each lookup falls back to a default when it fails:
 * false, an empty InstallerInfo or an empty list. The failure is logged. The suspending methods
 * rethrow CancellationException rather than swallowing it.
 */
package unnamed

import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.content.pm.SigningInfo
import android.content.pm.verify.developer.DeveloperVerificationStatus
import java.security.MessageDigest
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class PlatformVerificationMapping(
  dispatcher: dbl,
  val installerStore: InstallerStore,
  val sessionStore: SessionStore,
  val packageLookup: PackageLookup,
) {
  suspend fun isCurrentlyInstalled(packageName: String): Boolean {
    return try {
      // Flags of 0 request no extra package data, since only presence matters. A non-null result
      // means installed, and NameNotFoundException means not installed.
      packageLookup.getPackageInfo(packageName, 0) != null
    } catch (ignored: PackageManager.NameNotFoundException) {
      false
    } catch (e: Exception) {
      // Rethrowing keeps coroutine cancellation working; otherwise the generic catch would turn a
      // cancelled lookup into a false result.
      if (e is CancellationException) throw e
      logger.d().g(e).h(
        "com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationMapping",
        "isCurrentlyInstalled",
        335,
        "PlatformVerificationMapping.kt",
      ).n("Unable to fetch package info. Defaulting to false.")
      false
    }
  }

  suspend fun toInstallerInfo(
    sessionInfo: PackageInstaller.SessionInfo?
  ): InstallerInfo {
    try {
      // Each failed check throws IllegalStateException, which the catch below turns into the empty
      // fallback InstallerInfo.
      checkNotNull(sessionInfo) { "`sessionInfo` is null" }
      val installerPackageName =
        checkNotNull(sessionInfo.installerPackageName) { "`installerPackageName` is null" }
      // GET_SIGNING_CERTIFICATES is required so that packageInfo.signingInfo is populated for
      // fingerprinting.
      val packageInfo =
        checkNotNull(
          packageLookup.getPackageInfo(
            installerPackageName,
            PackageManager.GET_SIGNING_CERTIFICATES,
          )
        ) { "`packageInfo` is null" }

      // Unreadable signing data yields an empty fingerprint list while still keeping the real
      // installer package name.
      val fingerprints = toCertFingerprints(packageInfo.signingInfo)
      return InstallerInfo(installerPackageName, fingerprints)
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      logger.d().g(e).h(
        "com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationMapping",
        "toInstallerInfo",
        317,
        "PlatformVerificationMapping.kt",
      ).n("Unable to fetch installer info. Defaulting to empty.")
      // An empty package name with no fingerprints is the fallback returned for every failure
      // above.
      return InstallerInfo("", emptyList())
    }
  }

  companion object {
    @JvmField val logger: bny =
      bny.h("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationMapping")

    /**
     * With multiple signers, every current signer is hashed. With a single signer, only the last
     * history entry is hashed, so a three-certificate rotation history yields one fingerprint,
     * taken from index 2.
     */
    fun toCertFingerprints(signingInfo: SigningInfo?): List<CertFingerprint> {
      return try {
        require(signingInfo != null) { "`signingInfo` is null" }
        val certs =
          if (signingInfo.hasMultipleSigners()) {
            requireNotNull(signingInfo.apkContentsSigners) { "`apkContentsSigners` is null" }
          } else {
            val signingCertificateHistory = signingInfo.signingCertificateHistory
            require(!(signingCertificateHistory == null || signingCertificateHistory.isEmpty())) {
              "`signingCertificateHistory` is null or empty"
            }
            // Only the most recent certificate in the rotation history is used.
            arrayOf(signingCertificateHistory[signingCertificateHistory.size - 1])
          }

        // digest() resets the instance after each call, so one MessageDigest can hash every
        // certificate in turn, giving 32 bytes each.
        val messageDigest = MessageDigest.getInstance("SHA-256")
        certs.map { CertFingerprint(Objects.requireNonNull(messageDigest.digest(it.toByteArray()))) }
      } catch (e: Exception) {
        logger.d().g(e).h(
          "com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationMapping",
          "toCertFingerprints",
          220,
          "PlatformVerificationMapping.kt",
        ).n("Unable to parse certs. Defaulting to empty list.")
        emptyList()
      }
    }

    fun runInContext(
      source: dbu,
      context: CoroutineScope,
      block: Function2<Any?, Any?, Any?>,
    ): dbu {
      // Wraps block and source in a RunInContextBlock and hands it with context to czl.i,
      // returning that result unchanged.
      return czl.i(context, RunInContextBlock(block, source, null))
    }

    fun toDeveloperVerificationStatus(
      isVerified: Boolean,
      isLiteVerification: Boolean = false,
    ): DeveloperVerificationStatus {
      // isLiteVerification defaults to false, so callers passing only isVerified get a non-lite
      // status.
      return DeveloperVerificationStatus.Builder()
        .setVerified(isVerified)
        .setLiteVerification(isLiteVerification)
        .build()
    }
  }
}
