/*
 * Immutable value object bundling a context with three optional values, with field-by-field
 * equality and a readable toString. equals compares all four fields, while hashCode mixes in only
 * context and stacktrace with fixed constants. Objects that are equal still get equal hashes,
 * because every field the hash reads is also compared by equals.
 */
package unnamed;

import android.content.Context;

public final class CollectionBasisContext {
    public final Context context;
    private final OptionalValue accountNames;
    private final OptionalValue stacktrace;
    public final OptionalValue executor;

    public CollectionBasisContext(Context context, OptionalValue accountNames, OptionalValue stacktrace, OptionalValue executor) {
        this.context = context;
        this.accountNames = accountNames;
        this.stacktrace = stacktrace;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CollectionBasisContext) {
            CollectionBasisContext other = (CollectionBasisContext)obj;
            // All four fields must match; none may be null, or equals throws NullPointerException.
            if (context.equals(other.context) && accountNames.equals(other.accountNames) && stacktrace.equals(other.stacktrace) && executor.equals(other.executor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, the same multiplier used at each later step, so the hash starts as
        // (context hash XOR 1000003) times 1000003.
        int i = ((context.hashCode() ^ 0xF4243) * 1000003 ^ 0x79A31AAC) * 1000003;
        // 0x4D5 is Boolean.hashCode(false).
        return ((stacktrace.hashCode() ^ i) * 1000003 ^ 0x4D5) * 1000003 ^ 0x79A31AAC;
    }

    @Override
    public final String toString() {
        OptionalValue executorValue = executor;
        OptionalValue stacktraceValue = stacktrace;
        OptionalValue accountNamesValue = accountNames;
        Context context1 = context;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("CollectionBasisContext{context=");
        stringbuilder.append(context1);
        stringbuilder.append(", accountNames=");
        stringbuilder.append(accountNamesValue);
        stringbuilder.append(", stacktrace=");
        stringbuilder.append(stacktraceValue);
        // The extra flag in this text is written as a fixed false and has no field behind it.
        stringbuilder.append(", googlerOverridesCheckbox=false, executor=");
        stringbuilder.append(executorValue);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }

    /**
     * throw null raises NullPointerException, so the no-argument constructor can never produce an
     * instance.
     */
    public CollectionBasisContext() {
        throw null;
    }
}
