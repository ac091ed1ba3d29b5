/*
 * Runs a WorkManager coroutine job that syncs a downloaded cache. doWork runs
 * DownloadSyncTask.sync with a block that asks CacheSyncer to sync and turns a Skipped result into
 * an error. Any exception, that one included, returns retry until the run attempt count reaches
 * MAX_RETRIES, and then returns failure.
 */
package com.google.android.verifier.features.cache.impl.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.common.flogger.FluentLogger
import unnamed.CacheSyncer
import unnamed.DownloadSyncTask
import unnamed.SyncResult

class DownloadedCacheSync {

    /** A worker that syncs a downloaded cache. */
    class Worker(
        private val appContext: Context,
        workerParams: WorkerParameters,
        private val syncTask: DownloadSyncTask,
        private val cacheSyncer: CacheSyncer,
    ) : CoroutineWorker(appContext, workerParams) {

        override suspend fun doWork(): Result {
            try {
                logger.atInfo().log("Downloaded Cache sync started")
                syncTask.sync {
                    // The result is matched on its two subtypes. error() throws
                    // IllegalStateException for Skipped, so a skip takes the same retry path as a
                    // thrown failure.
                    when (cacheSyncer.sync(5)) {
                        is SyncResult.Success -> Unit
                        is SyncResult.Skipped ->
                            error("Sync returned skipped for: ${appContext.packageName}")
                    }
                }
                logger.atInfo().log("Downloaded cache sync success")
                return Result.success()
            } catch (e: Exception) {
                // runAttemptCount starts at 0, so with MAX_RETRIES 3, runs 0, 1 and 2 retry and
                // the fourth run (count 3) fails.
                if (runAttemptCount < MAX_RETRIES) {
                    logger.atWarning().withCause(e).log("Downloaded cache sync failed, retrying...")
                    return Result.retry()
                } else {
                    logger.atSevere().withCause(e).log("Downloaded cache sync final attempt failed")
                    return Result.failure()
                }
            }
        }
    }

    companion object {
        private val logger = FluentLogger.forEnclosingClass()

        private const val MAX_RETRIES = 3
    }
}
