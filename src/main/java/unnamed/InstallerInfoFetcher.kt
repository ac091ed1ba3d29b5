/*
 * Builds a VerificationInputs bundle of deferred values from a VerificationRequest. Most values
 * are already-completed deferreds taken straight from request fields, and three are computed
 * asynchronously in the caller's scope. buildRequest starts one installer-info fetch and one
 * installed-state check. Two further async children both await that single fetch, so the remote
 * call happens once for both the installer name and its certificates. The companion separately
 * maps a CheckResult to a ProtoCounterMessage with a state and an optional reason.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class InstallerInfoFetcher
constructor(private val service: ComponentHolder, dispatcher: CoroutineDispatcherHolder, private val infoSource: PackageManagerUtilImpl) {

    // The async deferreds it returns are children of scope, so cancelling scope cancels the
    // pending fetch and the installed-state check.
    fun buildRequest(
      request: VerificationRequest,
      scope: CoroutineScope
    ): VerificationInputs {
      // Started before the rest of the mapping so the remote lookup overlaps it; the installer and
      // installerCerts deferreds below both await this one result.
      val installerInfo = scope.async { fetchInstallerInfo(request.installFlags) }
      val packageName = request.packageName
      val source = RequestSource(request.source)
      // Completed deferreds for request values that are not passed on.
      CompletableDeferred(request.verificationId)
      CompletableDeferred(request.installFlags)
      // Always completed with null; it becomes the second VerificationInputs argument.
      val absent = CompletableDeferred<Any?>(null)
      CompletableDeferred(request.installerUid)
      val versionCode = CompletableDeferred(request.versionCode)
      val alreadyInstalled = scope.async { isInstalled(request.packageName) }
      val originatingUid = CompletableDeferred(request.originatingUid)
      val sessionId = CompletableDeferred(request.sessionId)
      val certificates = CompletableDeferred(wrapPackages(request.signingCertificatesList))
      // The has-checks keep an unset optional field as null instead of the proto default, so
      // consumers can tell unset from empty.
      val installerPackageName = CompletableDeferred(
        if (request.hasInstallerPackageName()) request.installerPackageName else null
      )
      val initiatingPackageName = CompletableDeferred(
        if (request.hasInitiatingPackageName()) request.initiatingPackageName else null
      )
      val contentDigest = CompletableDeferred(
        if (request.hasContentDigest()) ContentDigest(request.contentDigest.toByteArray()) else null
      )
      val isInstant = if (request.hasIsInstant()) request.isInstant else null
      // Only presence matters here: a set field gives FlagState(0) whether its value is true or
      // false, and an unset field gives null.
      val instantFlag = CompletableDeferred(isInstant?.let { FlagState(0) })
      val isStaged = if (request.hasIsStaged()) request.isStaged else null
      val stagedFlag = CompletableDeferred(isStaged?.let { FlagState(0) })
      val isMultiPackage = if (request.hasIsMultiPackage()) request.isMultiPackage else null
      val multiPackageFlag = CompletableDeferred(isMultiPackage?.let { FlagState(0) })
      // If the fetch failed, these see an empty installer name and an empty certificate list
      // rather than an exception.
      val installer = scope.async { installerInfo.await().installer }
      val installerCerts = scope.async { installerInfo.await().installerCerts }
      return VerificationInputs(
        source,
        absent,
        versionCode,
        alreadyInstalled,
        originatingUid,
        sessionId,
        packageName,
        certificates,
        installer,
        installerCerts,
        installerPackageName,
        initiatingPackageName,
        contentDigest,
        instantFlag,
        stagedFlag,
        multiPackageFlag
      )
    }

    // Copies each ByteString's bytes into one CertFingerprint, keeping order; an empty list maps
    // to an empty list.
    private fun wrapPackages(packages: List<ByteString>): List<CertFingerprint> =
      packages.map {
        CertFingerprint(it.toByteArray())
      }

    // Sends flags through service.stub; any exception other than cancellation is logged and
    // replaced by an empty InstallerInfo, so callers never see the failure.
    suspend fun fetchInstallerInfo(flags: Int): InstallerInfo {
      return try {
        val request = InstallerInfoRequest.newBuilder().setFlags(flags).build()
        val response = service.stub.getInstallerInfo(request, RequestMetadata(0))
        InstallerInfo(installer = response.installer, installerCerts = wrapPackages(response.installerCertificatesList))
      } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation propagating instead of turning it into an empty
        // result.
        if (e is CancellationException) throw e
        LOG.d().withCause(e).withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/backport/BackportVerificationMapping", "toInstallerInfo", 190, "BackportVerificationMapping.kt").log("Unable to fetch installer info. Defaulting to empty.")
        InstallerInfo("", emptyList())
      }
    }

    // True exactly when getPackageInfo with flags 0 returns non-null for packageName.
    suspend fun isInstalled(packageName: String): Boolean {
      return infoSource.getPackageInfo(packageName, 0) != null
    }

    companion object {
        private val LOG: GoogleLogger = GoogleLogger.forInjectedClassName("com/google/android/verifier/helpers/verification/impl/common/backport/BackportVerificationMapping")

        /**
         * Ignores both arguments and returns a new DefaultBooleanFlag on each call.
         */
        fun createProvider(request: VerificationRequest, scope: CoroutineScope): BooleanFlag = DefaultBooleanFlag()

        /**
         * Example: a StateFailed whose reason ordinal is 1 gives state 3 and reason code 5, so
         * reason value 3 is set; a StateVerified with ordinal 1 gives state 5 and reason code 0,
         * so no reason is set.
         */
        fun toProto(checkResult: CheckResult): ProtoCounterMessage {
            val builder = ProtoCounterMessage.newBuilder()
            val stateCode = when (checkResult) {
                is StateInstalling -> 4
                is StateVerified -> 5
                is StateFailed -> 3
            }
            builder.setStateValue(ProtoEnums.toState(stateCode))
            val reasonCode = when (checkResult) {
                is StateFailed -> when (checkResult.reason.ordinal) {
                    0 -> 4
                    1 -> 5
                    2 -> 6
                    else -> 0
                }
                is StateVerified -> if (checkResult.reason.ordinal == 0) 3 else 0
                else -> 0
            }
            // A code of 0 means no reason, leaving the reason field unset.
            if (reasonCode != 0) {
                // Reason numbers are the codes above shifted down by two.
                builder.setReasonValue(reasonCode - 2)
            }
            // Checks that every result kind is covered.
            when (checkResult) {
                is StateInstalling -> Unit
                is StateVerified -> Unit
                is StateFailed -> Unit
            }
            return builder.build()
        }
    }
}
