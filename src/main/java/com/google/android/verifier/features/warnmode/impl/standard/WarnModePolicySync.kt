/*
 * Syncs the Warn Mode verification policy as a WorkManager coroutine job. If SyncGate allows it,
 * doWork reads the first policy state from PolicyProvider, maps it to a policy or null, and stores
 * it through PolicyRepository as a background-worker request. The local isRetryable flag carries
 * the kind of failure from the inner steps to the outer catch, which retries only retryable
 * errors, and only while runAttemptCount is below MAX_RETRIES.
 */
package com.google.android.verifier.features.warnmode.impl.standard

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.common.flogger.FluentLogger
import io.grpc.Status
import io.grpc.Status.Code
import kotlinx.coroutines.flow.first
import unnamed.PolicyProvider
import unnamed.PolicyRepository
import unnamed.SyncGate
import unnamed.VerificationConfigurationRequest
import unnamed.VerificationPolicy
import unnamed.WarnModeState

class WarnModePolicySync {

  /** A worker that syncs Warn Mode policies. */
  class Worker(
    context: Context,
    workerParams: WorkerParameters,
    private val policyProvider: PolicyProvider,
    private val policyRepository: PolicyRepository,
    private val syncGate: SyncGate,
  ) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
      var isRetryable = false
      try {
        // A disabled gate is reported as success, so the job is neither retried nor marked failed.
        if (!syncGate.isEnabled()) {
          return Result.success()
        }

        val policyState = policyProvider.policyState.first()
        // Off and Idle both pass null as the policy, Block passes the block-fail-warn policy, and
        // Unknown is treated as a retryable error.
        val newPolicy =
          when (policyState) {
            is WarnModeState.Off -> null
            is WarnModeState.Idle -> null
            is WarnModeState.Block ->
              VerificationPolicy.VERIFICATION_POLICY_BLOCK_FAIL_WARN
            is WarnModeState.Unknown -> {
              isRetryable = true
              throw IllegalStateException("Unknown warn mode state: $policyState")
            }
          }

        try {
          policyRepository.setPolicy(
            policy = newPolicy,
            source = { VerificationConfigurationRequest.Source.SOURCE_BACKGROUND_WORKER },
          )
        } catch (e: Exception) {
          logger.atWarning().withCause(e).log("Warn Mode set policy error")
          val statusCode = Status.fromThrowable(e).getCode()
          // Only transient gRPC failures are worth retrying.
          isRetryable =
            statusCode in listOf(Code.UNAVAILABLE, Code.DEADLINE_EXCEEDED)

          // Rethrown so the outer catch decides the result. A non-gRPC exception maps to a status
          // code other than the two retryable ones, so it fails at once.
          throw e
        }

        return Result.success()
      } catch (e: Exception) {
        // With MAX_RETRIES 3, a retryable error retries on run counts 0 to 2 and fails on the
        // fourth run, and any other error fails on the first run.
        if (isRetryable && runAttemptCount < MAX_RETRIES) {
          logger.atWarning().withCause(e).log("Warn Mode policy sync failed, retrying...")
          return Result.retry()
        } else {
          logger.atSevere().withCause(e).log("Warn Mode policy sync final attempt failed")
          return Result.failure()
        }
      }
    }
  }

  companion object {
    private val logger = FluentLogger.forEnclosingClass()

    const val MAX_RETRIES = 3
  }
}
