/*
 * Coroutine body that runs one developer verification for the owning PlatformVerifier and passes
 * the outcome on. At label 0 it hands a new PolicyLoggingLambda to czl.j and wires the package
 * name and flows, through PlatformVerificationMapping stages, into a SoftCheckInterfaceWrapper. It
 * then calls client.check; at label 1 the CheckResult becomes a CodeResult, StatusResult or
 * UnknownResult. Errors other than cancellation are logged and leave the current result, which
 * starts as CodeResult(0). Label 2 resumes after progressFlow.w, invokes the Function1 it yields
 * with the result, then calls ctv.C. context and result are saved in fields before each
 * suspension.
 */
package unnamed;

import android.content.pm.verify.developer.DeveloperVerificationStatus;

import java.util.concurrent.CancellationException;

final class RunVerificationLambda extends SuspendLambda implements Function2 {
    int label;
    /**
     * The CoroutineScope given to create; it is rewritten before each suspension so that
     * resumption can restore it.
     */
    private Object context;
    /**
     * The verification result kept across suspensions.
     */
    Object result;
    final PlatformVerifier owner;

    public RunVerificationLambda(PlatformVerifier verifier, Continuation continuation) {
        super(2, continuation);
        owner = verifier;
    }

    @Override
    public final Object invokeSuspend(Object callback_result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        Object verification_result;
        CoroutineScope context;
        // Label 2, resuming after progressFlow.w: the resumed value is invoked as a Function1 with
        // the saved result, then the same ctv.C call runs as on the non-suspending path.
        if (label != 0 && label != 1) {
            verification_result = this.result;
            context = (CoroutineScope) this.context;
            ResultKt.throwOnFailure(callback_result);
            ((Function1) callback_result).invoke(verification_result);
            ctv.C(context.c(), null);
            return Unit.INSTANCE;
        }
        if (label == 0) {
            ResultKt.throwOnFailure(callback_result);
            context = (CoroutineScope) this.context;
            // Starting result: CodeResult(0). It is kept if verification fails before a mapped
            // result is assigned.
            verification_result = new CodeResult(0);
        } else {
            // Label 1: the result and the scope come back from the fields saved before check
            // suspended.
            verification_result = this.result;
            context = (CoroutineScope) this.context;
        }
        try {
            PlatformVerifier verifier_owner = this.owner;
            // Both stay null at label 1, since they are needed only for the check call made at
            // label 0.
            SoftCheckInterfaceWrapper soft_check_interface = null;
            NoOpListener verification_options = null;
            if (label == 0) {
                czl.j(context, null, new PolicyLoggingLambda(verifier_owner, null), 3);
                String package_name = verifier_owner.packageName;
                dbe status_flow = verifier_owner.statusFlow;
                dbe error_flow = verifier_owner.errorFlow;
                // Groups the package name and the two flows so that the steps below read them from
                // its slots.
                BackportPair verification_quad = new BackportPair(package_name, status_flow, error_flow, null);
                PlatformVerificationMapping mapping_config = verifier_owner.config;
                context.getClass();
                Object first_stage = verification_quad.first;
                // Each runInContext call derives a stage, in this scope, from an earlier stage
                // (first_stage, session_stage or ctx_stage1) using one mapper; the stages end up
                // as arguments of the SoftCheckInterfaceWrapper.
                dbu session_stage = PlatformVerificationMapping.runInContext((dbu) first_stage, context,
                        new VerificationSessionFetcher(mapping_config, null, 0));
                dbu ctx_stage1 = PlatformVerificationMapping.runInContext(session_stage, context,
                        new VerificationSessionFetcher(mapping_config, null, 1, null));
                Object verification_callback_name = verification_quad.second;
                CheckSettings check_settings = CheckSettings.INSTANCE;
                PlatformVerificationMapping.runInContext((dbu) first_stage, context,
                        new InstallInfoMapper(null, 2, (char[]) null));
                PlatformVerificationMapping.runInContext((dbu) first_stage, context,
                        new InstallInfoMapper(null, 3, (short[]) null));
                dbu mapped_stage4 = PlatformVerificationMapping.runInContext(session_stage, context,
                        new InstallInfoMapper(null, 4, (int[]) null));
                czl.i(context, new MappingLambda(mapping_config, (Continuation) null, 5, (char[]) null));
                Object third_stage = verification_quad.third;
                dbu installed_stage = czl.i(context, new SuspendingCall(mapping_config, verification_quad, null, 2));
                dbu query_stage3 = PlatformVerificationMapping.runInContext((dbu) first_stage, context,
                        new MappingQuery(mapping_config, (Continuation) null, 3, (short[]) null));
                dbu query_stage4 = PlatformVerificationMapping.runInContext((dbu) first_stage, context,
                        new MappingQuery(mapping_config, (Continuation) null, 4, (int[]) null));
                dbu query_stage5 = PlatformVerificationMapping.runInContext((dbu) first_stage, context,
                        new MappingQuery(mapping_config, (Continuation) null, 5, (boolean[]) null));
                dbu query_stage6 = PlatformVerificationMapping.runInContext((dbu) first_stage, context,
                        new MappingQuery(mapping_config, (Continuation) null, 6, (float[]) null));
                dbu query_stage1 = PlatformVerificationMapping.runInContext((dbu) first_stage, context,
                        new MappingQuery(mapping_config, (Continuation) null, 1, (byte[]) null));
                dbu query_stage0 = PlatformVerificationMapping.runInContext((dbu) first_stage, context,
                        new MappingQuery(mapping_config, null, 0));
                dbu query_stage2 = PlatformVerificationMapping.runInContext((dbu) first_stage, context,
                        new MappingQuery(mapping_config, (Continuation) null, 2, (char[]) null));
                dbu mapped_stage1 = PlatformVerificationMapping.runInContext(ctx_stage1, context,
                        new InstallInfoMapper(null, 1, (byte[]) null));
                dbu mapped_stage0 = PlatformVerificationMapping.runInContext(ctx_stage1, context,
                        new InstallInfoMapper(null, 0));
                dbu lambda_stage3 = czl.i(context, new MappingLambda(mapping_config, null, 3));
                dbu lambda_stage4 = czl.i(context, new MappingLambda(mapping_config, (Continuation) null, 4, (byte[]) null));
                String callback_name = (String) verification_callback_name;
                // The wrapper takes its stages by position, so reordering these arguments changes
                // which stage fills which slot.
                soft_check_interface = new SoftCheckInterfaceWrapper(check_settings, mapped_stage4,
                        (dbu) third_stage, installed_stage, query_stage3, query_stage4, callback_name, query_stage5,
                        mapped_stage1, mapped_stage0, lambda_stage3, lambda_stage4, query_stage6, query_stage1,
                        query_stage0, query_stage2);
                context.getClass();
                verification_options = new NoOpListener();
            }
            CheckResult check_result;
            try {
                Object checked;
                if (label == 0) {
                    ProtoComponentHolder proto_component_capsule = verifier_owner.client;
                    // Scope, result and label 1 are saved before check, so a suspended check
                    // resumes in the label-1 branch with them restored.
                    this.context = context;
                    this.result = verification_result;
                    this.label = 1;
                    checked = proto_component_capsule.check(soft_check_interface, verification_options, this);
                    if (checked == suspended) {
                        return suspended;
                    }
                } else {
                    // Label 1: the check's outcome arrives as the resumption value; a failure is
                    // rethrown here and caught just below.
                    ResultKt.throwOnFailure(callback_result);
                    checked = callback_result;
                }
                check_result = (CheckResult) checked;
            } catch (Exception exception) {
                // Cancellation propagates. Any other check error is logged and replaced by
                // DefaultCheckResult.INSTANCE, which then goes through the same mapping.
                if (exception instanceof CancellationException) {
                    throw (CancellationException) exception;
                }
                ((bnw) ((bnw) PlatformVerifier.logger.d()).g(exception)
                        .h("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerification$runVerification$2$1",
                                "invokeSuspend",
                                155,
                                "PlatformVerification.kt"))
                        .n("Error during check. Using default result");
                int default_code = CheckResult.DEFAULT_CODE;
                check_result = DefaultCheckResult.INSTANCE;
            }
            check_result.getClass();
            if (check_result instanceof StateFailed) {
                // kind is shifted down by one. kind 1 gives UnknownResult, kind 2 gives the status
                // built from (true, true, 4), and any other kind gives the status built from
                // (true, false, 6).
                int failure_code = ((StateFailed) check_result).kind - 1;
                if (failure_code == 0) {
                    verification_result = new UnknownResult(0);
                } else if (failure_code == 1) {
                    DeveloperVerificationStatus status =
                            PlatformVerificationMapping.access$000(true, true, 4);
                    verification_result = new StatusResult(status);
                } else {
                    DeveloperVerificationStatus status =
                            PlatformVerificationMapping.access$000(true, false, 6);
                    verification_result = new StatusResult(status);
                }
            } else if (check_result instanceof StateInstalling) {
                // An installing state maps to the status built from (false, false, 2).
                DeveloperVerificationStatus status_installing =
                        PlatformVerificationMapping.access$000(false, false, 2);
                verification_result = new StatusResult(status_installing);
            } else if (!(check_result instanceof StateVerified)) {
                throw new cvs();
            } else {
                // For example, kind 1 gives 1 - 1 = 0, so the result is CodeResult(1); every other
                // kind gives CodeResult(0).
                int is_success_zero = ((StateVerified) check_result).kind - 1 != 0 ? 0 : 1;
                verification_result = new CodeResult(is_success_zero);
            }
        } catch (Exception exception) {
            // Covers the stage wiring, the mapping and the throw above. Cancellation propagates,
            // while other errors are logged and the result keeps its prior value.
            if (exception instanceof CancellationException) {
                throw (CancellationException) exception;
            }
            ((bnw) ((bnw) PlatformVerifier.logger.c()).g(exception)
                    .h("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerification$runVerification$2$1",
                            "invokeSuspend",
                            164,
                            "PlatformVerification.kt"))
                    .n("Error during verification. Defaulting to incomplete");
        }
        // Both success and handled failure reach this point, so progressFlow is consulted after
        // either outcome.
        PlatformVerifier verification_result_owner = this.owner;
        this.context = context;
        this.result = verification_result;
        this.label = 2;
        // If this call suspends, label 2 and the saved fields route the resumption to the top
        // branch.
        Object flow_wait = verification_result_owner.progressFlow.w(this);
        if (flow_wait == suspended) {
            return suspended;
        }
        ((Function1) flow_wait).invoke(verification_result);
        ctv.C(context.c(), null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object context_obj, Object completion) {
        Continuation continuation = create((CoroutineScope) context_obj, (Continuation) completion);
        return ((RunVerificationLambda) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object context_obj, Continuation continuation) {
        RunVerificationLambda lambda = new RunVerificationLambda(owner, continuation);
        // The scope from the caller goes into context, where invokeSuspend reads it at label 0.
        lambda.context = context_obj;
        return lambda;
    }
}
