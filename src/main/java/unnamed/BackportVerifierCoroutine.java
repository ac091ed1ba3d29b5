/*
 * Runs one install verification as a coroutine state machine. It fetches policies through the
 * handler's PolicyManager, records the original, target and enforced policy names, builds check
 * inputs through the InstallerInfoFetcher, runs the ComponentHolder check and converts its result
 * to a ProtoCounterMessage. When the context carries BackportFlags.KEY and BackportGate.instance
 * is set, the fetch and the check run inside a span, and its attached closeable stays open across
 * suspensions and is closed before the span finishes. Labels 1/2, 3/4 and 5/6 are the fetch and
 * check resume points of the untraced, trace-unavailable and traced paths, and the object fields
 * carry locals between them.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class BackportVerifierCoroutine extends SuspendLambda implements Function2 {
    /**
     * The four slots are reused. On the traced path the span and closeable move from the third and
     * fourth slots to the second and third once the check starts, so the resume branch for label 6
     * reads different slots than the one for label 5.
     */
    Object firstValue;             // handler reference
    Object secondValue;            // request message, or the span while the traced check runs
    Object thirdValue;             // span while fetching traced, closeable while the traced check runs
    Object fourthValue;            // closeable reference while fetching traced
    int label;                     // coroutine state label
    private Object scope;          // coroutine scope

    /**
     * Stores the handler and the request message only; scope is assigned by create, which is how
     * invoke builds each running instance.
     */
    public BackportVerifierCoroutine(BackportVerifier handler, ProtoConfigMessage dispatcher, Continuation completion) {
        super(2, completion);
        this.handler = handler;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspendedSentinel = CoroutineSingletons.COROUTINE_SUSPENDED;
            // index picks the resume point, where 0 is a fresh start and any value above 5 is
            // treated as the traced after-check resume.
            int index = this.label;
            ScopeHandle ambientScopeHandle = null;
            AutoCloseable closeable = null;
            boolean traced = false;     // a span was started for this call
            boolean inUse = false;      // the closeable is attached and not yet closed
            ProtoCounterMessage res;
            try {
                CoroutineScope cor;
                BackportVerifier myHandler;
                ProtoConfigMessage proto = null;
                Object fetched = null;
                // Label used when suspending on the check; 0 when resuming from the check itself
                int checkLabel = 0;

                // On a fresh start a TraceRequest is built from zero headers. One of three fetch
                // paths is then chosen, and each sets label to its fetch resume point and
                // checkLabel to the matching check label.
                if (index == 0) {
                    ResultKt.throwOnFailure(result);
                    cor = (CoroutineScope) this.scope;

                    Element[] headers = new Element[0];
                    myHandler = this.handler;
                    proto = this.dispatcher;
                    List list = ExecutorUtils.mapToProtoList(HashingUtil.toMap(Arrays.copyOf(headers, 0)));
                    ProtoBuilder builder = TraceRequest.DEFAULT_INSTANCE.newBuilder();
                    builder.addAllEntries(list);
                    TraceRequest request = (TraceRequest) builder.build();

                    if (getContext().get(BackportFlags.KEY) != null) {
                        BackportPair bfxPair = BackportGate.instance;
                        if (bfxPair == null) {
                            // Tracing requested but unavailable; fetch without a span
                            PolicyManager pm = myHandler.fetcher;
                            this.scope = cor;
                            this.firstValue = myHandler;
                            this.secondValue = proto;
                            this.label = 3;
                            checkLabel = 4;
                            // If updatePolicy returns a value instead of suspending, execution
                            // falls through to the check with fetched already set and skips the
                            // resume branch.
                            fetched = pm.updatePolicy(proto, this);
                            if (fetched == suspendedSentinel) {
                                return suspendedSentinel;
                            }
                        } else {
                            // Run the fetch and the check inside a span
                            ScopeCreator scopeCreator = (ScopeCreator) bfxPair.spanCreator;
                            // traced and inUse are set right after creating the span and attaching
                            // it, so the failure handler below only finishes or closes what
                            // actually exists.
                            ambientScopeHandle = scopeCreator.createSpan("BackportVerificationHandlerImpl.verifyInstall", request);
                            traced = true;
                            closeable = ((BackportHandle) bfxPair.handle).attach(ambientScopeHandle);
                            inUse = true;
                            PolicyManager fetcher = myHandler.fetcher;
                            this.scope = cor;
                            this.firstValue = myHandler;
                            this.secondValue = proto;
                            this.thirdValue = ambientScopeHandle;
                            // The closeable is saved so that a resume at label 5 can still close
                            // it.
                            this.fourthValue = closeable;
                            this.label = 5;
                            checkLabel = 6;
                            fetched = fetcher.updatePolicy(proto, this);
                            if (fetched == suspendedSentinel) {
                                return suspendedSentinel;
                            }
                        }
                    } else {
                        // No tracing requested
                        PolicyManager pm = myHandler.fetcher;
                        this.scope = cor;
                        this.firstValue = myHandler;
                        this.secondValue = proto;
                        this.label = 1;
                        checkLabel = 2;
                        fetched = pm.updatePolicy(proto, this);
                        if (fetched == suspendedSentinel) {
                            return suspendedSentinel;
                        }
                    }
                } else if (index == 1 || index == 3) {
                    // Resumed after the policy fetch
                    proto = (ProtoConfigMessage) this.secondValue;
                    myHandler = (BackportVerifier) this.firstValue;
                    cor = (CoroutineScope) this.scope;
                    ResultKt.throwOnFailure(result);
                    fetched = result;
                    // Maps fetch label 1 to check label 2 and fetch label 3 to 4, so the untraced
                    // and trace-unavailable paths keep distinct labels.
                    checkLabel = index + 1;
                } else if (index == 2 || index == 4) {
                    // Resumed after the check
                    myHandler = (BackportVerifier) this.firstValue;
                    cor = (CoroutineScope) this.scope;
                } else if (index == 5) {
                    // Resumed after the policy fetch inside the span
                    closeable = (AutoCloseable) this.fourthValue;
                    ambientScopeHandle = (ScopeHandle) this.thirdValue;
                    proto = (ProtoConfigMessage) this.secondValue;
                    myHandler = (BackportVerifier) this.firstValue;
                    cor = (CoroutineScope) this.scope;
                    traced = true;
                    inUse = true;
                    ResultKt.throwOnFailure(result);
                    fetched = result;
                    checkLabel = 6;
                } else {
                    // Resumed after the check inside the span
                    closeable = (AutoCloseable) this.thirdValue;
                    ambientScopeHandle = (ScopeHandle) this.secondValue;
                    myHandler = (BackportVerifier) this.firstValue;
                    cor = (CoroutineScope) this.scope;
                    traced = true;
                    inUse = true;
                }

                CheckListener listener = null;
                VerificationOptions options = null;
                // checkLabel is nonzero only right after a fetch completes, either inline or on
                // resume, so fetched is a PolicyResult here.
                if (checkLabel != 0) {
                    // Record the fetched policies
                    PolicyResult fetchedPolicy = (PolicyResult) fetched;
                    Element[] origArr = new Element[1];
                    String origName = CommonUtils.verificationPolicyName(fetchedPolicy.originalPolicy);
                    origArr[0] = new Element("policy_original", origName);
                    Analytics.record(origArr);
                    Element[] tgtArr = new Element[1];
                    String tgtName = CommonUtils.verificationPolicyName(fetchedPolicy.targetPolicy);
                    tgtArr[0] = new Element("policy_target", tgtName);
                    Analytics.record(tgtArr);
                    Element[] enfArr = new Element[1];
                    String enfName = CommonUtils.verificationPolicyName(fetchedPolicy.enforcedPolicy);
                    enfArr[0] = new Element("policy_enforced", enfName);
                    Analytics.record(enfArr);

                    // The check inputs are built from the request and the scope; on an after-check
                    // resume they stay null and are not used.
                    listener = myHandler.context.buildRequest(proto, cor);
                    options = InstallerInfoFetcher.createProvider(proto, cor);
                }

                CheckResult checkRes;
                try {
                    Object cCheckRes;
                    // Example: on a resume with label 2, checkLabel is 0, so result is the value
                    // createComponent produced, after throwOnFailure rethrows a failure.
                    if (checkLabel == 0) {
                        ResultKt.throwOnFailure(result);
                        cCheckRes = result;
                    } else {
                        ComponentHolder service = myHandler.service;
                        this.scope = cor;
                        this.firstValue = myHandler;
                        // Before suspending on the check, the traced path moves the span and
                        // closeable down one slot and clears the fourth; the untraced paths drop
                        // the request, which is not read after the check.
                        if (traced) {
                            this.secondValue = ambientScopeHandle;
                            this.thirdValue = closeable;
                            this.fourthValue = null;
                        } else {
                            this.secondValue = null;
                        }
                        // label takes checkLabel, for example 2 on the untraced path, so the next
                        // resume enters the after-check branch.
                        this.label = checkLabel;
                        cCheckRes = service.createComponent(listener, options, this);
                        if (cCheckRes == suspendedSentinel) {
                            return suspendedSentinel;
                        }
                    }
                    checkRes = (CheckResult) cCheckRes;
                } catch (Exception e) {
                    // Bubble cancellation, otherwise fall back to the default result
                    if (e instanceof CancellationException) {
                        throw e;
                    }
                    ((bnw) ((bnw) BackportVerifier.LOGGER.d()).g(e).h("com/google/android/verifier/helpers/verification/impl/common/backport/BackportVerificationHandlerImpl$verifyInstall$2", "invokeSuspend", 58, "BackportVerificationHandlerImpl.kt")).n("Error during check. Using default result");
                    int i = CheckResult.defaultKind;
                    // Any check failure other than cancellation ends here, including a failure
                    // delivered on resume through throwOnFailure, and yields
                    // DefaultCheckResult.INSTANCE; a fetch failure lies outside this try and
                    // propagates.
                    checkRes = DefaultCheckResult.INSTANCE;
                }
                InstallerInfoFetcher infoFetcher = myHandler.context;
                // Conversion uses the static toProto, so the fetched context instance is not what
                // converts the result.
                res = InstallerInfoFetcher.toProto(checkRes);
                // Runs only after the result is converted. It cancels the children of the scope
                // this coroutine was given, stopping any work still running there, while the scope
                // itself completes with the result.
                JobKt.cancelChildren(cor.getCoroutineContext(), new CancellationException("Verification finished"));
                // inUse is cleared before closing, so if closeFinally throws, the outer catch does
                // not close the closeable a second time and only finishes the span.
                if (inUse) {
                    inUse = false;
                    AutoCloseableKt.closeFinally(closeable, null);
                }
            } catch (Throwable e) {
                // Close the attached scope and end the span with the failure
                Throwable failure = e;
                if (inUse) {
                    try {
                        AutoCloseableKt.closeFinally(closeable, e);
                    } catch (Throwable closeError) {
                        failure = closeError;
                    }
                }
                if (traced) {
                    ambientScopeHandle.finish(failure);
                }
                throw failure;
            }
            // On success the span finishes with no error, and only after the closeable has been
            // closed above.
            if (traced) {
                ambientScopeHandle.finish(null);
            }
            return res;

        } catch (Throwable bfxSpanErr) {
            // Rethrows any Throwable unchanged; the generic sneakyRethrow lets a checked exception
            // leave a method that declares none.
            throw BackportVerifierCoroutine.sneakyRethrow(bfxSpanErr);
        }
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance bound to the given scope and starts it at label 0 with Unit as
        // the initial result.
        Continuation completion = create((CoroutineScope) coroutineScope, (Continuation) continuation);
        return ((BackportVerifierCoroutine) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation completion) {
        // Each invoke goes through here, so every run starts with label 0 and empty slots and
        // copies only the handler, the request and the scope.
        BackportVerifierCoroutine coroutine = new BackportVerifierCoroutine(this.handler, this.dispatcher, completion);
        coroutine.scope = coroutineScope;
        return coroutine;
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * handler supplies the fetcher, context and service; dispatcher is the request message passed
     * to the fetch and to the builders of the check inputs.
     */
    final BackportVerifier handler;
    final ProtoConfigMessage dispatcher;
}
