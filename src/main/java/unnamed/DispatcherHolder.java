/*
 * Holds one shared IndexedLambda, built with 11 when the class loads.
 */
package unnamed;

public final class DispatcherHolder {
    public static final IndexedLambda POOL = new IndexedLambda(11);
}
