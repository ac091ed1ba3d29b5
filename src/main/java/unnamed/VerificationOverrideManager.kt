package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Resolves verification overrides by matching each override's criteria against the current
 * verification.
 */
public class VerificationOverrideManager(
    private val config: CheckListener,
    val enabled: Boolean,
    private val dispatcher: TaskDispatcher
) {

  /** Helper to check if an override task matches the current context. */
  suspend fun matchesOverride(task: TaskHandle): Boolean {
    // Match Package Name
    if ((task.bitField and 1) != 0 && task.clientPackage != config.packageName) return false

    // Match Context Tag
    if ((task.bitField and 2) != 0 && task.contextTag != config.contextTag.load()) return false

    // Match Local Certs (every local cert must be listed in the override)
    if (task.localCertsSha256List.isNotEmpty()) {
      val localCerts = config.localCertificates.load().map { bxm.o(it.digest) }
      // Every local certificate digest must appear in the override list, so extra listed digests
      // are fine but one unlisted local cert rejects the match. With no local certs, containsAll
      // of an empty list is true.
      if (!task.localCertsSha256List.containsAll(localCerts)) return false
    }

    // Match Remote Certs (every remote cert must be listed in the override)
    if (task.remoteCertsSha256List.isNotEmpty()) {
      val remoteCerts = config.remoteCertificates.load().map { bxm.o(it.digest) }
      // The same rule applies to remote certs: any remote digest missing from the list rejects the
      // match.
      if (!task.remoteCertsSha256List.containsAll(remoteCerts)) return false
    }

    // Only the criteria that are set are checked, so a task with no bits and empty cert lists
    // matches any context.
    return true
  }

  /** Maps an [OverrideAction] to its corresponding Verification Result. */
  suspend fun resultForAction(action: OverrideAction): VerificationResult? =
      when (action) {
        OverrideAction.ALWAYS_VERIFIED_ACTION -> StateVerified(0, 3)
        OverrideAction.ALWAYS_VERIFIED_UI_TESTING_ACTION -> StateVerified(1, 2)
        OverrideAction.ALWAYS_FAILED_ACTION -> StateFailed(0, 3)
        OverrideAction.SIGNED_BY_ANDROID_KEY_ACTION -> StateFailed(2, 2)
        OverrideAction.ALWAYS_NOT_VERIFIABLE_ACTION -> StateInstalling(null)
        OverrideAction.ALWAYS_FORCE_WARRANTY_ACTION -> dbr.d()
        OverrideAction.DO_NOT_OVERRIDE_ACTION -> null
        OverrideAction.UNRECOGNIZED -> null
      }

  /** Searches the override list for a matching entry and returns the corresponding result. */
  suspend fun runOverride(): VerificationResult? {
    return backportTrace("VerificationOverrideManager.runOverride") {
      val record = dispatcher.get() as OverrideConfig

      // The tag is only read when bit 2 is set, and is logged as null otherwise.
      val tag = if ((record.bitField and 2) != 0) record.fileTag else null
      (logger
          .d()
          .h(
              "com/google/android/verifier/helpers/verification/impl/common/VerificationOverrideManager",
              "runOverride",
              65,
              "VerificationOverrideManager.kt") as bnw)
          .q("Running verification override (tag: %s).", tag)

      Analytics.record("override_tag" to tag)

      // Default to the top-level action
      var action = OverrideAction.forNumber(record.fileAction) ?: OverrideAction.UNRECOGNIZED

      // Scan for a case-specific match
      for (caseOverride in record.caseOverridesList) {
        // A case without a request is still evaluated against the default handle instead of being
        // skipped.
        val caseTask = caseOverride.request ?: TaskHandle.DEFAULT_INSTANCE
        if (matchesOverride(caseTask)) {
          // An unknown action number becomes UNRECOGNIZED, which yields no override.
          action = OverrideAction.forNumber(caseOverride.action) ?: OverrideAction.UNRECOGNIZED
          // The first matching case wins and later cases are never checked.
          break
        }
      }

      Analytics.record("override_action" to action.name)

      resultForAction(action)
    }
  }

  /**
   * Runs [block] inside a trace span when tracing is active for the current coroutine, and runs it
   * untraced otherwise.
   */
  private suspend inline fun <T> backportTrace(
      name: String,
      vararg attributes: Pair<String, String>,
      block: () -> T
  ): T {
    val attributeList = TraceArgs.fromPairs(listOf(*attributes))
    val builder = TraceAttributes.DEFAULT_INSTANCE.l()
    builder.r(attributeList)
    val traceAttributes = builder.i() as TraceAttributes
    if (coroutineContext[TraceContextElement.Key] == null) return block()
    val tracing = Tracing.instance ?: return block()
    val span = (tracing.first as SpanFactory).startSpan(name, traceAttributes)
    val result =
        try {
          (tracing.second as ScopeManager).activate(span).use { block() }
        } catch (e: Throwable) {
          // The span is ended with the error before rethrowing, so it is ended exactly once on
          // either path.
          span.end(e)
          throw e
        }
    span.end(null)
    return result
  }

  public companion object {
    private val logger: bny =
        bny.h("com/google/android/verifier/helpers/verification/impl/common/VerificationOverrideManager")
  }
}
