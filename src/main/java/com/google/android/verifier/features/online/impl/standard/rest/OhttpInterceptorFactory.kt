/*
 * Refreshes OHTTP keys in a WorkManager coroutine job nested in OhttpInterceptorFactory, whose
 * companion holds only the shared logger. doWork runs KeyRefresher.refresh on the injected
 * dispatcher and returns success if it completes. It rethrows cancellation, and on any other error
 * it retries or fails depending on the injected maxAttempts.
 */
package com.google.android.verifier.features.online.impl.standard.rest

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.common.flogger.FluentLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.KeyRefresher

class OhttpInterceptorFactory() {

  /** Worker for OHTTP key refresh. */
  class OhttpKeyRefreshWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val keyRefresher: KeyRefresher,
    private val dispatcher: CoroutineDispatcher,
    private val maxAttempts: Long,
  ) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
      try {
        logger.atInfo().log("OHTTP key refresh started")
        withContext(dispatcher) { keyRefresher.refresh() }
        logger.atInfo().log("OHTTP key refresh success")
        return Result.success()
      } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation, such as the work being stopped, from being
        // logged and reported as a retry or a failure.
        if (e is CancellationException) {
          throw e
        }
        // runAttemptCount counts from 0, so maxAttempts 3 lets runs 0 and 1 retry and makes run 2
        // fail, three runs in total. A maxAttempts of 1 or less fails on the first error.
        if (runAttemptCount < maxAttempts - 1) {
          logger.atWarning().withCause(e).log("OHTTP key refresh failed, retrying...")
          return Result.retry()
        } else {
          logger.atSevere().withCause(e).log("OHTTP key refresh final attempt failed")
          return Result.failure()
        }
      }
    }
  }

  companion object {
    private val logger = FluentLogger.forEnclosingClass()
  }
}
