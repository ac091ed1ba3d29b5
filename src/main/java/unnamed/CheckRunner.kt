package unnamed

import java.util.concurrent.CancellationException

/**
 * Runs a Check and replaces any ordinary exception it throws with CheckResult.DEFAULT after
 * logging it.
 */
object CheckRunner {
    private val logger: bny = bny.h("com.google.android.verifier.helpers.check.Check")

    suspend fun runCheck(check: Check): CheckResult {
        try {
            return check.check()
        } catch (exception: CancellationException) {
            // Caught before the generic handler so that cancelling the coroutine is not mistaken
            // for a failed check.
            throw exception
        } catch (exception: Exception) {
            logger.d()
                .g(exception)
                .h("com/google/android/verifier/helpers/check/Check${'$'}Companion", "runCatching", 43, "Check.kt")
                .n("Check threw. Using default result.")
            return CheckResult.DEFAULT
        }
    }
}
