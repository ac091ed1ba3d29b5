/*
 * Packs six small suspend lambdas into one class, with stateIndex choosing the body. Indices 0 and
 * 1 await a Deferred and return the first or second part of its InstallerInfo. Index 2 runs
 * PlatformVerifier.runVerification and returns Unit. Indices 3 and 4 ask the session store for the
 * device owner or the calling user's profile owner package, on SDK 37 or higher only. Any other
 * index loads from the installer store. create and invoke dispatch on the same index, so each copy
 * runs the same body as the instance it was made from.
 */
package unnamed;

import android.os.Binder;
import android.os.Build;
import android.os.UserHandle;

public final class PlatformMappingCoroutine extends SuspendLambda implements Function2 {
    int label;
    final Object receiver;
    /**
     * stateIndex is fixed at construction and picks the body in invokeSuspend, invoke and create;
     * label tracks suspension inside that body.
     */
    private final int stateIndex;

    public PlatformMappingCoroutine(PlatformVerifier platformVerifier, Continuation continuation, int stateIndex) {
        super(2, continuation);
        this.stateIndex = stateIndex;
        this.receiver = platformVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The nested checks fall through to the body at the end of each branch: the innermost
        // block handles indices 5 and above, and index 0 is the last block.
        int stateIndex = this.stateIndex;
        if (stateIndex != 0) {
            if (stateIndex != 1) {
                if (stateIndex != 2) {
                    Object obj3 = null;
                    if (stateIndex != 3) {
                        if (stateIndex != 4) {
                            // Body for indices other than 0 to 4: loads through the
                            // PlatformVerificationMapping's installerStore.
                            CoroutineSingletons suspendedSentinel = CoroutineSingletons.COROUTINE_SUSPENDED;
                            int index = this.label;
                            ResultKt.throwOnFailure(obj);
                            // Any resume after the first step returns the delivered value, since
                            // throwOnFailure has already rethrown a failure.
                            if (index != 0) {
                                return obj;
                            }
                            Object receiver = this.receiver;
                            this.label = 1;
                            Object obj2 = ((PlatformVerificationMapping) receiver).installerStore.load(this);
                            if (obj2 == suspendedSentinel) {
                                return suspendedSentinel;
                            }
                            return obj2;
                        }
                        // Body for index 4: the profile owner package name of the calling user.
                        CoroutineSingletons suspendedSentinel = CoroutineSingletons.COROUTINE_SUSPENDED;
                        if (this.label != 0) {
                            ResultKt.throwOnFailure(obj);
                            return obj;
                        }
                        ResultKt.throwOnFailure(obj);
                        Object receiver2 = this.receiver;
                        this.label = 1;
                        // label is set to 1 before the version check, so below SDK 37 the method
                        // returns null at once and label 1 is never used for a resume.
                        boolean greaterOrEqual = Build.VERSION.SDK_INT >= 37;
                        if (!greaterOrEqual) {
                            ((bnw) PlatformVerificationMapping.logger.d().h("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationMapping", "getProfileOwnerPackageName", 362, "PlatformVerificationMapping.kt")).n("Can't get profile owner on this OS version. Defaulting to null.");
                        } else {
                            // Binder.getCallingUserHandle reads the user of the current binder
                            // caller, so the result depends on the thread this body runs on.
                            UserHandle user = Binder.getCallingUserHandle();
                            obj3 = ((PlatformVerificationMapping) receiver2).sessionStore.profileOwnerPackageName(user, this);
                        }
                        // obj3 is either null (old OS), the sentinel (the store suspended) or the
                        // package name returned inline.
                        if (obj3 == suspendedSentinel) {
                            return suspendedSentinel;
                        }
                        return obj3;
                    }
                    // Body for index 3: the device owner package name, with the same SDK 37 gate
                    // and null default as index 4.
                    CoroutineSingletons suspendedSentinel = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(obj);
                        return obj;
                    }
                    ResultKt.throwOnFailure(obj);
                    Object receiver3 = this.receiver;
                    this.label = 1;
                    boolean greaterOrEqual = Build.VERSION.SDK_INT >= 37;
                    if (!greaterOrEqual) {
                        ((bnw) PlatformVerificationMapping.logger.d().h("com/google/android/verifier/helpers/verification/impl/common/platform/PlatformVerificationMapping", "getDeviceOwnerPackageName", 347, "PlatformVerificationMapping.kt")).n("Can't get device owner on this OS version. Defaulting to null.");
                    } else {
                        obj3 = ((PlatformVerificationMapping) receiver3).sessionStore.deviceOwnerPackageName(this);
                    }
                    if (obj3 == suspendedSentinel) {
                        return suspendedSentinel;
                    }
                    return obj3;
                }
                // Body for index 2: runs the verification and discards its value, so both the
                // inline and resumed paths return Unit.
                CoroutineSingletons suspendedSentinel = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (this.label != 0) {
                    ResultKt.throwOnFailure(obj);
                } else {
                    ResultKt.throwOnFailure(obj);
                    Object receiver4 = this.receiver;
                    this.label = 1;
                    if (((PlatformVerifier) receiver4).runVerification(this) == suspendedSentinel) {
                        return suspendedSentinel;
                    }
                }
                return Unit.INSTANCE;
            }
            // Body for index 1: the receiver is a Deferred of InstallerInfo; obj is reassigned to
            // the awaited value so both paths share the return below.
            CoroutineSingletons suspendedSentinel = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (this.label != 0) {
                ResultKt.throwOnFailure(obj);
            } else {
                ResultKt.throwOnFailure(obj);
                Object receiver5 = this.receiver;
                this.label = 1;
                obj = ((Deferred) receiver5).await(this);
                if (obj == suspendedSentinel) {
                    return suspendedSentinel;
                }
            }
            // Returns only the second part of the awaited pair; a failed await is rethrown by
            // throwOnFailure on resume.
            return ((InstallerInfo) obj).second;
        }
        // Body for index 0: the same await as index 1, but returning the first part of the pair.
        CoroutineSingletons suspendedSentinel = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label != 0) {
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            Object receiver6 = this.receiver;
            this.label = 1;
            obj = ((Deferred) receiver6).await(this);
            if (obj == suspendedSentinel) {
                return suspendedSentinel;
            }
        }
        return ((InstallerInfo) obj).first;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch does the same thing, building a copy through create and starting it with
        // Unit; the branches differ only in the stateIndex that create carries over.
        int stateIndex = this.stateIndex;
        if (stateIndex != 0) {
            if (stateIndex != 1) {
                if (stateIndex != 2) {
                    if (stateIndex != 3) {
                        if (stateIndex != 4) {
                            PlatformMappingCoroutine coroutine = (PlatformMappingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                            return coroutine.invokeSuspend(Unit.INSTANCE);
                        }
                        PlatformMappingCoroutine coroutine = (PlatformMappingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                        return coroutine.invokeSuspend(Unit.INSTANCE);
                    }
                    PlatformMappingCoroutine coroutine = (PlatformMappingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                    return coroutine.invokeSuspend(Unit.INSTANCE);
                }
                PlatformMappingCoroutine coroutine = (PlatformMappingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
            PlatformMappingCoroutine coroutine = (PlatformMappingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
            return coroutine.invokeSuspend(Unit.INSTANCE);
        }
        PlatformMappingCoroutine coroutine = (PlatformMappingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Rebuilds an instance with the same receiver and stateIndex. The receiver is cast to
        // PlatformVerificationMapping for indices 3 and above, to PlatformVerifier for 2 and to
        // Deferred for 0 and 1, so a mismatched receiver fails with ClassCastException here.
        int stateIndex = this.stateIndex;
        if (stateIndex != 0) {
            if (stateIndex != 1) {
                if (stateIndex != 2) {
                    if (stateIndex != 3) {
                        final Object receiver = this.receiver;
                        if (stateIndex != 4) {
                            // Every index above 4 is rebuilt with index 5, which still selects the
                            // installerStore body.
                            return new PlatformMappingCoroutine((PlatformVerificationMapping) receiver, continuation, 5, (char[]) null);
                        }
                        return new PlatformMappingCoroutine((PlatformVerificationMapping) receiver, continuation, 4, (byte[]) null);
                    }
                    final Object receiver = this.receiver;
                    return new PlatformMappingCoroutine((PlatformVerificationMapping) receiver, continuation, 3);
                }
                final Object receiver = this.receiver;
                return new PlatformMappingCoroutine((PlatformVerifier) receiver, continuation, 2);
            }
            return new PlatformMappingCoroutine((Deferred) this.receiver, continuation, 1, (byte[]) null);
        }
        return new PlatformMappingCoroutine((Deferred) this.receiver, continuation, 0);
    }

    /**
     * The overloads taking a null byte or char array set the same two fields and only differ in
     * signature.
     */
    public PlatformMappingCoroutine(PlatformVerificationMapping platformVerificationMapping, Continuation continuation, int i) {
        super(2, continuation);
        this.stateIndex = i;
        this.receiver = platformVerificationMapping;
    }

    public PlatformMappingCoroutine(PlatformVerificationMapping platformVerificationMapping, Continuation continuation, int i, byte[] bArr) {
        super(2, continuation);
        this.stateIndex = i;
        this.receiver = platformVerificationMapping;
    }

    public PlatformMappingCoroutine(PlatformVerificationMapping platformVerificationMapping, Continuation continuation, int i, char[] cArr) {
        super(2, continuation);
        this.stateIndex = i;
        this.receiver = platformVerificationMapping;
    }

    public PlatformMappingCoroutine(Deferred deferred, Continuation continuation, int i) {
        super(2, continuation);
        this.stateIndex = i;
        this.receiver = deferred;
    }

    public PlatformMappingCoroutine(Deferred deferred, Continuation continuation, int i, byte[] bArr) {
        super(2, continuation);
        this.stateIndex = i;
        this.receiver = deferred;
    }
}
