/*
 * Runs as a background WorkManager job that performs a refresh action only when a refresh
 * condition holds. Any Exception from either step is caught, so the returned value is the same
 * whether the refresh ran or not.
 */
package com.google.android.verifier.features.warnmode.impl.standard.model

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.RefreshAction
import unnamed.RefreshCondition
import unnamed.dff
import unnamed.gth

class StateRefreshWorker(context: Context, parameters: WorkerParameters, private val refreshAction: RefreshAction, private val refreshCondition: RefreshCondition) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        try {
            // The condition is checked before the action on each run, so an unsatisfied condition
            // skips the refresh entirely.
            if (refreshCondition.isSatisfied()) {
                refreshAction.perform()
            }
        } catch (e: Exception) {
            // An Exception from the check or the action goes to the logger chain with a message
            // instead of propagating out of doWork.
            logger.d().h(e)
                .i("com/google/android/verifier/features/warnmode/impl/standard/model/StateRefreshWorker", "doWork",
                    39, "StateRefreshWorker.kt")
                .p("Warn Mode refresh error")
        }

        // This line is reached after a refresh, a skip or a caught Exception, so the result does
        // not reflect what happened.
        return dff()
    }

    companion object {
        private val logger: gth = gth.h("com/google/android/verifier/features/warnmode/impl/standard/model/StateRefreshWorker")
    }
}
