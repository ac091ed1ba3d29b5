/*
 * Runs VerificationCheck2's verification as a resumable state machine. At label 0 it decides
 * whether a forced backport skips verification, reading the BackportState's mode and flag,
 * recording attributes through yq.c, and running inside a trace span when BackportGate.PAIR is
 * set. A skip returns StateFailed(3, 2). Otherwise an enabled override manager may supply a
 * result, resuming at label 1 if it suspends, and a non-null result ends the run. Only without one
 * do the owner's checks run in order, resuming at label 2, until one yields something other than
 * StateVerified.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

final class VerificationCheckSuspend extends SuspendLambda implements Function1 {
    /**
     * Iterator over the owner's checks, saved before each runCheck so a resumption at label 2
     * continues with the next check.
     */
    Object iterator;
    /**
     * Resume label: 0 for a fresh start, 1 after runOverride suspended, any other value after a
     * runCheck suspended.
     */
    int state;
    final VerificationCheck2 owner;

    public VerificationCheckSuspend(VerificationCheck2 verificationCheck2, Continuation continuation) {
        super(1, continuation);
        this.owner = verificationCheck2;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // Each invoke builds a new instance, so state starts at 0 and the whole sequence runs from
        // the top.
        return new VerificationCheckSuspend(this.owner, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = this.state;
            // Reused as the value of every is_* attribute recorded below.
            Boolean isTrue = true;
            Object checks;
            CheckResult checkResult;
            // Breaking out of this block enters the check loop with checks and checkResult set;
            // returning inside it ends the run early.
            resumeLoop: {
                Object overrideResult;
                if (label != 0) {
                    if (label != 1) {
                        // Resumed inside the check loop.
                        checks = this.iterator;
                        ResultKt.throwOnFailure(obj);
                        // A check that resumed with a non-StateVerified result ends the run with
                        // it; a StateVerified one lets the loop go on.
                        checkResult = (CheckResult) obj;
                        if (!(checkResult instanceof StateVerified)) {
                            return checkResult;
                        }
                        break resumeLoop;
                    }
                    // Label 1: runOverride suspended and has now delivered its result, which faces
                    // the same null test as a direct return.
                    ResultKt.throwOnFailure(obj);
                    overrideResult = obj;
                } else {
                    ResultKt.throwOnFailure(obj);
                    VerificationCheck2 verificationCheck = this.owner;
                    // Built from an empty Element array, so the trace request carries no attributes.
                    List attributes = ExecutorUtils.mapToProtoList(HashingUtil.toMap(Arrays.copyOf(new Element[0], 0)));
                    ProtoBuilder builder = TraceRequest.DEFAULT_INSTANCE.newBuilder();
                    builder.addAllEntries(attributes);
                    TraceRequest traceRequest = (TraceRequest) builder.build();
                    BackportState helper = verificationCheck.helper;
                    BackportPair pair = BackportGate.PAIR;
                    int skip;
                    decided: {
                        // With a null PAIR no span is created, and the untraced copy of the
                        // decision after this block runs instead.
                        if (pair != null) {
                            // Same decision as below, run inside a trace span.
                            ScopeHandle span = ((SpanCreator) pair.creator).createSpan("VerificationForcedBackportManager.shouldSkip", traceRequest);
                            Throwable failure;
                            failed: {
                                AutoCloseable scope;
                                try {
                                    // attach sits outside the body's try, so a failure here ends
                                    // the span with that error and no scope is closed.
                                    scope = ((BackportHandle) pair.handle).attach(span);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                try {
                                    BackportMode mode = helper.backend.impl;
                                    boolean enabledOnVerifier = helper.enabled;
                                    // enabledOnGpp comes only from a GppBackportMode; for any
                                    // other mode it counts as false.
                                    boolean isGpp = mode instanceof GppBackportMode;
                                    GppBackportMode gppMode;
                                    if (isGpp) {
                                        gppMode = (GppBackportMode) mode;
                                    } else {
                                        gppMode = null;
                                    }
                                    boolean enabledOnGpp;
                                    if (gppMode != null) {
                                        enabledOnGpp = gppMode.enabled;
                                    } else {
                                        enabledOnGpp = false;
                                    }
                                    // enabled_on_verifier is recorded for every mode,
                                    // enabled_on_gpp only for a GppBackportMode.
                                    yq.c(new Element("enabled_on_verifier", Boolean.valueOf(enabledOnVerifier)));
                                    int gppFlag;
                                    if (isGpp) {
                                        yq.c(new Element("enabled_on_gpp", Boolean.valueOf(enabledOnGpp)));
                                        gppFlag = 1;
                                    } else {
                                        gppFlag = 0;
                                    }
                                    boolean isPackageManager = mode instanceof PackageManagerBackportMode;
                                    // Decision table: PackageManagerBackportMode with the verifier
                                    // flag on skips at once; GppBackportMode enabled with the
                                    // verifier flag off is the inconsistent case and also skips;
                                    // every other combination continues.
                                    if (isPackageManager && enabledOnVerifier) {
                                        ((bnw) BackportState.LOGGER.b()
                                                .h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager",
                                                "shouldSkip", 60, "VerificationForcedBackportManager.kt"))
                                                .n("Forced Backport: skipped call");
                                        yq.c(new Element("is_skipped_package_manager_call", isTrue));
                                        overrideResult = null;
                                        skip = 1;
                                    } else if (gppFlag == 0 || !enabledOnGpp || enabledOnVerifier) {
                                        // Past the first test this holds for every mode except
                                        // PackageManagerBackportMode with the verifier flag off,
                                        // which continues without logging.
                                        if (!isPackageManager || enabledOnVerifier) {
                                            if (gppFlag != 0) {
                                                if (enabledOnGpp) {
                                                    // Both flags on: logs and records
                                                    // is_replacement_gpp_call, yet verification still
                                                    // continues.
                                                    if (enabledOnVerifier) {
                                                        ((bnw) BackportState.LOGGER.b()
                                                                .h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager",
                                                                "shouldSkip", 86, "VerificationForcedBackportManager.kt"))
                                                                .n("Forced Backport: replacement call");
                                                        yq.c(new Element("is_replacement_gpp_call", isTrue));
                                                    } else {
                                                        ((bnw) BackportState.LOGGER.d()
                                                                .h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager",
                                                                "shouldSkip", 92, "VerificationForcedBackportManager.kt"))
                                                                .n("Unexpected call");
                                                    }
                                                }
                                            } else {
                                                ((bnw) BackportState.LOGGER.d()
                                                        .h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager",
                                                        "shouldSkip", 92, "VerificationForcedBackportManager.kt"))
                                                        .n("Unexpected call");
                                            }
                                        }
                                        skip = 0;
                                        // Null here means no override, so with the override
                                        // manager disabled the checks run.
                                        overrideResult = null;
                                    } else {
                                        ((bnw) BackportState.LOGGER.d()
                                                .h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager",
                                                "shouldSkip", 67, "VerificationForcedBackportManager.kt"))
                                                .n("Forced Backport: inconsistent state.");
                                        // Inconsistent case, a GppBackportMode enabled while the
                                        // verifier flag is off; the skip is recorded as
                                        // is_skipped_unexpected_gpp_call.
                                        yq.c(new Element("is_skipped_unexpected_gpp_call", isTrue));
                                        overrideResult = null;
                                        skip = 1;
                                    }
                                } catch (Throwable e) {
                                    // On a failure in the body the scope is closed with that error
                                    // through czl.h; whichever throwable escapes, the original or
                                    // one raised while closing, becomes failure and ends the span.
                                    try {
                                        throw e;
                                    } catch (Throwable rethrown) {
                                        try {
                                            czl.h(scope, e);
                                            throw rethrown;
                                        } catch (Throwable closeFailure) {
                                            failure = closeFailure;
                                            break failed;
                                        }
                                    }
                                }
                                try {
                                    // Normal exit closes the scope with no error; a failure while
                                    // closing still ends the span with that error.
                                    czl.h(scope, null);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                // The span ends cleanly, and break decided skips the untraced copy
                                // because skip is already set.
                                span.end(null);
                                break decided;
                            }
                            try {
                                // The finally ends the span with the failure before it propagates,
                                // so every path ends the span exactly once.
                                throw failure;
                            } finally {
                                span.end(failure);
                            }
                        }
                        // Untraced copy of the decision, reached only when BackportGate.PAIR is
                        // null; it must stay in step with the traced block above.
                        CheckListener backend = helper.backend;
                        boolean enabledOnVerifier = helper.enabled;
                        BackportMode mode = backend.impl;
                        boolean isGpp = mode instanceof GppBackportMode;
                        GppBackportMode gppMode;
                        if (isGpp) {
                            gppMode = (GppBackportMode) mode;
                        } else {
                            gppMode = null;
                        }
                        boolean enabledOnGpp;
                        if (gppMode != null) {
                            enabledOnGpp = gppMode.enabled;
                        } else {
                            enabledOnGpp = false;
                        }
                        yq.c(new Element("enabled_on_verifier", Boolean.valueOf(enabledOnVerifier)));
                        int gppFlag;
                        if (isGpp) {
                            yq.c(new Element("enabled_on_gpp", Boolean.valueOf(enabledOnGpp)));
                            gppFlag = 1;
                        } else {
                            gppFlag = 0;
                        }
                        boolean isPackageManager = mode instanceof PackageManagerBackportMode;
                        if (isPackageManager && enabledOnVerifier) {
                            ((bnw) BackportState.LOGGER.b()
                                    .h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager",
                                    "shouldSkip", 60, "VerificationForcedBackportManager.kt"))
                                    .n("Forced Backport: skipped call");
                            yq.c(new Element("is_skipped_package_manager_call", isTrue));
                            overrideResult = null;
                            skip = 1;
                        } else if (gppFlag == 0 || !enabledOnGpp || enabledOnVerifier) {
                            if (!isPackageManager || enabledOnVerifier) {
                                if (gppFlag != 0) {
                                    if (enabledOnGpp) {
                                        if (enabledOnVerifier) {
                                            ((bnw) BackportState.LOGGER.b()
                                                    .h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager",
                                                    "shouldSkip", 86, "VerificationForcedBackportManager.kt"))
                                                    .n("Forced Backport: replacement call");
                                            yq.c(new Element("is_replacement_gpp_call", isTrue));
                                        } else {
                                            ((bnw) BackportState.LOGGER.d()
                                                    .h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager",
                                                    "shouldSkip", 92, "VerificationForcedBackportManager.kt"))
                                                    .n("Unexpected call");
                                        }
                                    }
                                } else {
                                    ((bnw) BackportState.LOGGER.d()
                                            .h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager",
                                            "shouldSkip", 92, "VerificationForcedBackportManager.kt"))
                                            .n("Unexpected call");
                                }
                            }
                            skip = 0;
                            overrideResult = null;
                        } else {
                            ((bnw) BackportState.LOGGER.d()
                                    .h("com/google/android/verifier/helpers/verification/impl/common/VerificationForcedBackportManager",
                                    "shouldSkip", 67, "VerificationForcedBackportManager.kt"))
                                    .n("Forced Backport: inconsistent state.");
                            yq.c(new Element("is_skipped_unexpected_gpp_call", isTrue));
                            overrideResult = null;
                            skip = 1;
                        }
                    }
                    if (skip != 0) {
                        // A skip returns at once, without consulting the override manager or
                        // running any check.
                        return new StateFailed(3, 2);
                    }
                    VerificationCheck2 verificationCheck3 = this.owner;
                    // state becomes 1 before runOverride so that, if it suspends, the resumption
                    // takes the label-1 branch.
                    this.state = 1;
                    VerificationOverrideManager verificationOverrideManager = verificationCheck3.verifier;
                    // A disabled override manager leaves overrideResult null, which falls through
                    // to the checks.
                    if (verificationOverrideManager.enabled) {
                        overrideResult = verificationOverrideManager.runOverride(this);
                    }
                    if (overrideResult == suspended) {
                        // runOverride suspended: the marker is passed up and this block resumes
                        // later at label 1.
                        return suspended;
                    }
                }
                CheckResult overridden = (CheckResult) overrideResult;
                if (overridden != null) {
                    // A non-null override result is final; none of the checks run.
                    return overridden;
                }
                // The result returned when the check list is empty: with no checks the run yields
                // StateFailed(0, 3).
                checkResult = new StateFailed(0, 3);
                // owner.checks must be a bnf; its e_3 supplies the iterator.
                checks = ((bnf) this.owner.checks).e_3();
            }
            // Checks run in iterator order; for checks A, B, C where A passes and B fails, B's
            // result is returned and C never runs, while an all-passing run returns the last
            // StateVerified.
            while (((Iterator) checks).hasNext()) {
                Check check = (Check) ((Iterator) checks).next();
                CheckRunner runner = Check.RUNNER;
                // iterator and state are stored before runCheck so a suspension resumes at label 2
                // at the same position.
                this.iterator = checks;
                this.state = 2;
                Object next = runner.runCheck(check, this);
                if (next == suspended) {
                    return suspended;
                }
                checkResult = (CheckResult) next;
                if (!(checkResult instanceof StateVerified)) {
                    break;
                }
            }
            return checkResult;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through rethrow unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
