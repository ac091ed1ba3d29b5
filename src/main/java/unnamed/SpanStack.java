/*
 * A thread-local whose initial value on each thread is a holder that wraps a new empty LinkedList.
 */
package unnamed;

import java.util.LinkedList;

public final class SpanStack extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return new ComponentHolder((Object) new LinkedList(), (char[]) null);
    }
}
