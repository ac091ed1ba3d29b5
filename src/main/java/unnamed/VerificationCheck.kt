/*
 * Decorates another Check: it runs the delegate, reports the outcome to Analytics and the
 * listener, and returns or rethrows the delegate's result unchanged. When the calling coroutine
 * carries a TraceContext and Tracing.components is set, the same work runs inside a span;
 * otherwise it runs untraced.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class VerificationCheck(
    private val delegate: Check,
    private val listener: CheckListener
) : Check {
    private val checkName = "Verification Check"

    override suspend fun check(): CheckResult {
        val checkName = checkName
        val traceRequest = TraceRequest.newBuilder()
            .setAttributes(mapToProtoList(mapOf(*arrayOf("check_name" to checkName))))
            .build()
        // Only traced when the calling coroutine carries a trace context.
        if (coroutineContext[TraceContext.Key] == null) {
            val result = runCatching { delegate.check() }
            // Analytics failures are swallowed so they never replace the delegate's result or
            // exception.
            runCatching {
                Analytics.onCheckResult(result)
                Analytics.onCheckComplete(listener)
            }
            return result.getOrThrow()
        } else {
            val tracing = Tracing.components
            if (tracing != null) {
                val span = tracing.tracer.startSpan("TracingCheck.run", traceRequest)
                val checkResult = try {
                    tracing.scopes.enter(span).use {
                        val result = runCatching { delegate.check() }
                        runCatching {
                            Analytics.onCheckResult(result)
                            Analytics.onCheckComplete(listener)
                        }
                        result.getOrThrow()
                    }
                } catch (error: Throwable) {
                    // The span records the thrown error before it is rethrown; on success it is
                    // ended with null only after the scope has closed.
                    span.end(error)
                    throw error
                }
                span.end(null)
                return checkResult
            }
            // Reached when a trace context exists but tracing is not configured; behaves like the
            // untraced branch.
            val result = runCatching { delegate.check() }
            runCatching {
                Analytics.onCheckResult(result)
                Analytics.onCheckComplete(listener)
            }
            return result.getOrThrow()
        }
    }
}
