/*
 * Starts a verification run for one package as soon as the object is constructed. init creates one
 * Job and five CompletableDeferreds parented to it. It then builds a scope from that job, the
 * dispatcher and BackportGate's context element, and launches runVerification in it.
 * runVerification hands this object to config.runInContext, wrapping the call in a trace span only
 * when BackportFlags is in the context and BackportGate.tracing is set. cancel cancels the shared
 * job, which also cancels the running work and all five deferreds.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PlatformVerifier(val packageName: String, client: ComponentHolder, config: PlatformVerificationMapping, dispatcher: CoroutineDispatcherHolder) {

    val client: ComponentHolder = client
    val config: PlatformVerificationMapping = config
    private val dispatcher: CoroutineDispatcherHolder = dispatcher
    val dataFlow: CompletableDeferred<Any?>
    val errorFlow: CompletableDeferred<Any?>
    val job: CompletableJob
    val progressFlow: CompletableDeferred<Any?>
    val resultFlow: CompletableDeferred<Any?>
    val statusFlow: CompletableDeferred<Any?>

    init {
        // Must exist before the deferreds, which take it as parent, and before the scope, which
        // runs on it.
        val job = Job()
        this.job = job
        this.statusFlow = CompletableDeferred(job)
        this.errorFlow = CompletableDeferred(job)
        this.dataFlow = CompletableDeferred(job)
        this.resultFlow = CompletableDeferred(job)
        this.progressFlow = CompletableDeferred(job)

        val context = this.job + dispatcher + BackportGate.contextElement()

        val scope = CoroutineScope(context)
        // Runs from the constructor; config is already assigned by then because property
        // initializers above init run first.
        scope.launch {
            runVerification()
        }
    }

    suspend fun runVerification() {
        // An empty pair list, so the trace request carries no attributes.
        val list = ExecutorUtils.mapToProtoList(listOf(*emptyArray<Pair<String, String>>()))
        val traceRequest = TraceRequest.newBuilder().addAllAttributes(list).build()

        // With no BackportFlags, no span is created; coroutineScope still waits for every child
        // that runInContext starts.
        if (coroutineContext[BackportFlags] == null) {
            coroutineScope {
                config.runInContext(this@PlatformVerifier)
            }
            return
        }

        val tracing = BackportGate.tracing
        if (tracing == null) {
            coroutineScope {
                config.runInContext(this@PlatformVerifier)
            }
            return
        }

        // The span always ends in finally, with the thrown error or with null on normal return;
        // the error is rethrown after being recorded.
        val span = tracing.creator.createSpan("PlatformVerification.runVerification", traceRequest)
        var cause: Throwable? = null
        try {
            // use closes the handle returned by makeCurrent before finally ends the span.
            tracing.handle.makeCurrent(span).use {
                coroutineScope {
                    config.runInContext(this@PlatformVerifier)
                }
            }
        } catch (th: Throwable) {
            cause = th
            throw th
        } finally {
            span.end(cause)
        }
    }

    /**
     * Cancels the launched run and all five deferreds, with str as the cancellation message.
     */
    fun cancel(str: String) {
        val cancellationException = CancellationException(str)
        job.cancel(cancellationException)
    }

    companion object {
        val LOG: GoogleLogger = GoogleLogger.forInjectedClassName("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerification")
    }
}
