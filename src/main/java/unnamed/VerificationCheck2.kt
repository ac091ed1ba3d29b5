/*
 * Runs a verification check, wrapping the suspending work in logging of its start, result and
 * failures. When the coroutine context carries BackportFlags and BackportGate.pair is set, the
 * work also runs inside a trace span named VerificationCheck.run. That span is opened on the
 * pair's handle and ended with the failure, or with null on success. Otherwise the logged work
 * runs untraced.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class VerificationCheck2(
    private val request: CheckListener,
    val verifier: VerificationOverrideManager?,
    val helper: BackportState?,
    val checks: Set<*>
) : Check {
    
    override suspend fun run(): CheckResult {
        // Built before either branch, so it exists even on the untraced paths; it carries no
        // attributes because the map comes from an empty array.
        val build = TraceRequest.DEFAULT_INSTANCE.createBuilder().apply {
            addAllAttributes(ExecutorUtils.mapToProtoList(HashingUtil.toMap(*emptyArray())))
        }.build() as TraceRequest

        // A missing flag and a missing pair fall back to the same untraced call, so tracing needs
        // both.
        val flag2 = coroutineContext[BackportFlags]
        if (flag2 == null) {
            return withLogcatLogging { verificationCheckSuspend() }
        }

        val pair = BackportGate.pair
        if (pair == null) {
            return withLogcatLogging { verificationCheckSuspend() }
        }

        val createSpan = pair.spanCreator.createSpan("VerificationCheck.run", build)
        val handle = pair.handle
        // The span is ended with the failure, if any, after the scope has been closed.
        val result = try {
            val gonkWalker = handle.open(createSpan)
            // use closes the opened scope even when the block throws, before the catch ends the
            // span.
            gonkWalker.use { withLogcatLogging { verificationCheckSuspend() } }
        } catch (throwable: Throwable) {
            createSpan.end(throwable)
            throw throwable
        }
        // Reached only on success, so the span is ended exactly once on either path.
        createSpan.end(null)
        return result
    }

    /**
     * Runs the block and logs its start, its result and any failure.
     */
    suspend fun withLogcatLogging(block: suspend () -> CheckResult): CheckResult {
        logger.b().h("com/google/android/verifier/helpers/verification/impl/common/VerificationCheck", "withLogcatLogging", 95, "VerificationCheck.kt")
            .r("Verifying %s (id: %s)", request.displayName, request.id)

        // Every catch logs the display name and rethrows the same exception, so callers still see
        // timeouts and cancellations.
        return try {
            val result = block()
            logger.b().h("com/google/android/verifier/helpers/verification/impl/common/VerificationCheck", "withLogcatLogging", 99, "VerificationCheck.kt")
                .r("Verification finished for %s. Result: %s", request.displayName, result)
            result
        } catch (e: VerificationTimeoutException) {
            logger.d().g(e).h("com/google/android/verifier/helpers/verification/impl/common/VerificationCheck", "withLogcatLogging", 102, "VerificationCheck.kt")
                .q("Verification timed out for %s", request.displayName)
            throw e
        } catch (e: CancellationException) {
            logger.d().g(e).h("com/google/android/verifier/helpers/verification/impl/common/VerificationCheck", "withLogcatLogging", 105, "VerificationCheck.kt")
                .q("Verification cancelled for %s", request.displayName)
            throw e
        } catch (e: Exception) {
            logger.c().g(e).h("com/google/android/verifier/helpers/verification/impl/common/VerificationCheck", "withLogcatLogging", 108, "VerificationCheck.kt")
                .q("Verification failed for %s", request.displayName)
            throw e
        }
    }

    companion object {
        private val logger: bny = bny.h("com/google/android/verifier/helpers/verification/impl/common/VerificationCheck")
    }
}
