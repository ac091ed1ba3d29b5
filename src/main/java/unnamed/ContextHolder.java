/*
 * Mutable holder of a context and account names, with a state byte that markDone sets to 1.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public Context context;
    public byte state;
    /**
     * All three optional values start as AbsentValue.INSTANCE; stacktrace stays absent because it
     * is final.
     */
    public final OptionalValue emptyKey = AbsentValue.INSTANCE;
    public OptionalValue accountNames = emptyKey;
    public final OptionalValue stacktrace = emptyKey;

    public final void markDone() {
        state = (byte)1;
    }
}
