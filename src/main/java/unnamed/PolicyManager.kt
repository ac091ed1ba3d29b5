/*
 * Chooses a target verification policy from the configured policyValue. If it differs from the
 * request's policy, updatePolicy asks the remote service to switch. It returns a PolicyResult
 * holding the request's policy, the target, and the policy actually in effect. The policy in
 * effect stays the request's policy when the update call throws or reports not updated.
 */
package unnamed

class PolicyManager
constructor(private val service: ComponentHolder, private val policyValue: Long) {

  suspend fun updatePolicy(
    request: VerificationRequest,
  ): PolicyResult {
    val requestPolicy = ProtoEnums.toPolicyCode(request.verificationPolicyValue)
    // A request code of 0 is treated as 1.
    val originalPolicy = if (requestPolicy == 0) 1 else requestPolicy
    var policy = ProtoEnums.toPolicyCode(policyValue.toInt())
    // A configured value that maps to 0 is logged and replaced by target 2.
    if (policy == 0) {
        LOG.c().withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/backport/BackportVerificationPolicyManager\$Companion", "parsePhenotypePolicy", 90, "BackportVerificationPolicyManager.kt").log("Invalid verification policy: %s.", policyValue)
        policy = 2
    }

    if (policy == originalPolicy) {
      return PolicyResult(
        originalPolicyCode = originalPolicy,
        targetPolicyCode = policy,
        finalPolicyCode = policy
      )
    }

    LOG.d().withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/backport/BackportVerificationPolicyManager", "updatePolicyIfNecessary", 43, "BackportVerificationPolicyManager.kt").log("Original policy (%s) != target (%s).", PolicyNames.nameOf(originalPolicy), PolicyNames.nameOf(policy))

    // An exception from the call, or a response whose updated is false, both count as failure
    // below.
    val result = runCatching {
      service.stub.updatePolicy(
        UpdatePolicyRequest.newBuilder().setPolicy(policy).build(),
        RequestMetadata(0)
      )
    }
    val success = result.getOrNull()?.updated ?: false
    if (!success) {
      LOG.c().withCause(result.exceptionOrNull()).withInjectedLogSite("com/google/android/verifier/helpers/verification/impl/common/backport/BackportVerificationPolicyManager", "updatePolicyIfNecessary", 50, "BackportVerificationPolicyManager.kt").log("Failed to update policy.")
    }

    // Example: request code 0 and configured code 2 give original 1 and target 2; a failed update
    // leaves final 1, while success gives final 2.
    val finalPolicyCode = if (success) policy else originalPolicy

    return PolicyResult(
      originalPolicyCode = originalPolicy,
      targetPolicyCode = policy,
      finalPolicyCode = finalPolicyCode
    )
  }

  companion object {
    val LOG: GoogleLogger = GoogleLogger.forInjectedClassName("com/google/android/verifier/helpers/verification/impl/common/backport/BackportVerificationPolicyManager")
  }
}
