/*
 * Runs RecentsSanitizer.sanitize once as a WorkManager coroutine job and reports success when it
 * returns. An exception from sanitize is not caught here, so it propagates out of doWork.
 */
package com.google.android.verifier.features.cache.impl.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.common.flogger.FluentLogger
import unnamed.RecentsSanitizer

class RecentsCacheSanitizer(
  context: Context,
  parameters: WorkerParameters,
  private val sanitizer: RecentsSanitizer,
) : CoroutineWorker(context, parameters) {

  override suspend fun doWork(): Result {
    LOGGER.atInfo().log("Recents Cache sanitizer started")
    sanitizer.sanitize()
    return Result.success()
  }

  companion object {
    private val LOGGER = FluentLogger.forEnclosingClass()
  }
}
