/*
 * A single Function1 whose behavior is picked by caseId, with delegate as the captured value each
 * case uses. Cases 0, 2, 3 and 4 wrap or take a listener argument and install it on builder fields
 * of the delegate. Cases 1 and 7 return a marker string when the argument is the delegate and
 * String.valueOf otherwise; 5 builds a VerificationCheck, 6 appends to a bounded history, 8
 * concatenates and 9 recreates throwables. Any other id calls the delegate's c().
 */
package unnamed;

public final class SwitchingFunction implements Function1 {

    private final int caseId;
    public final Object delegate;

    /**
     * Here delegate is fixed to a string, so any case that casts it to another type would fail
     * with ClassCastException.
     */
    public SwitchingFunction(int caseId) {
        this.caseId = caseId;
        this.delegate = "";
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.caseId) {
            case 0: {
                bvp view = (bvp) arg;
                view.getClass();
                cgt binder = (cgt) this.delegate;
                binder.b.c = view;
                return Unit.INSTANCE;
            }
            case 1:
                if (arg == this.delegate) {
                    return "(this)";
                } else {
                    return String.valueOf(arg);
                }
            case 2: {
                bvp listener = (bvp) arg;
                listener.getClass();
                ctz callback = new ctz(listener, 1);
                cgt binder = (cgt) this.delegate;
                // Two separate wrappers are made around the same listener, one for each builder.
                binder.a.g = callback;
                ctz timeoutCallback = new ctz(listener, 1);
                binder.b.d = timeoutCallback;
                return Unit.INSTANCE;
            }
            case 3: {
                bvp listener = (bvp) arg;
                listener.getClass();
                ctz callback = new ctz(listener, 1);
                cgt binder = (cgt) this.delegate;
                binder.a.h = callback;
                return Unit.INSTANCE;
            }
            case 4: {
                bvp listener = (bvp) arg;
                listener.getClass();
                ctz callback = new ctz(listener, 1);
                cgv binder = (cgv) this.delegate;
                // BinderServerService uses this case with its builder: the wrapped executor goes
                // to the server builder's field e and to the channel builder's field d.
                binder.a.e = callback;
                ctz timeoutCallback = new ctz(listener, 1);
                binder.b.d = timeoutCallback;
                return Unit.INSTANCE;
            }
            case 5: {
                ValueHolder outer = (ValueHolder) arg;
                outer.getClass();
                // Unwraps three nested ValueHolders to reach the completer, whose field a is the
                // listener.
                ValueHolder middle = (ValueHolder) outer.value;
                ValueHolder inner = (ValueHolder) middle.value;
                ccq completer = (ccq) inner.value;
                CheckListener listener = (CheckListener) completer.a;
                Check check = (Check) this.delegate;
                return new VerificationCheck(check, listener);
            }
            case 6: {
                InstallerInfo config = (InstallerInfo) arg;
                SpanEventProto event = TracingSpanCreator.CANCELLATION_EVENT;
                config.getClass();
                // The history object doubles as its own lock, so appends from different threads
                // are serialized.
                Object lock = config.recentItems;
                Object item = this.delegate;
                // Bounded queue: drop the oldest entry once 100 are held.
                synchronized (lock) {
                    if (((cwi) lock).a >= 100) {
                        ((cwi) lock).removeFirst();
                    }
                    ((cwi) lock).addLast(item);
                }
                return Unit.INSTANCE;
            }
            case 7:
                if (arg == this.delegate) {
                    return "(this Collection)";
                } else {
                    return String.valueOf(arg);
                }
            case 8:
                String suffix = (String) arg;
                suffix.getClass();
                // Appends the argument to the delegate: delegate ab with suffix c gives abc; a
                // null suffix throws NullPointerException.
                return ((String) this.delegate).concat(suffix);
            case 9: {
                // Re-creates the throwable through the wrapped factory, keeping it only if its message matches.
                Throwable t = (Throwable) arg;
                Object result;
                int i = dfw.a;
                Object wrapper = this.delegate;
                try {
                    Function1 fn = (Function1) wrapper;
                    Throwable recreated = (Throwable) fn.invoke(t);
                    result = recreated;
                    // The copy is kept when its message equals the original's, or equals the
                    // original's toString(); for example, an original with message x whose
                    // toString is "java.lang.IllegalStateException: x" matches a copy with either
                    // text. Otherwise the result is null.
                    if (!Intrinsics.areEqual(t.getMessage(), recreated.getMessage())) {
                        if (!Intrinsics.areEqual(recreated.getMessage(), t.toString())) {
                            result = null;
                        }
                    }
                } catch (Throwable x) {
                    // An exception from the factory is caught here and never propagated; the
                    // return below maps any cvu result to null.
                    result = ResultKt.createFailure(x);
                }
                return (Throwable) (result instanceof cvu
                        ? null : result);
            }
            default: {
                Throwable t = (Throwable) arg;
                dhg factory = (dhg) this.delegate;
                // The throwable argument is ignored; only the delegate's c() runs.
                factory.c();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Main constructor; the caller chooses both the case and the delegate that case casts.
     */
    public SwitchingFunction(Object delegate, int caseId) {
        this.caseId = caseId;
        this.delegate = delegate;
    }
}
