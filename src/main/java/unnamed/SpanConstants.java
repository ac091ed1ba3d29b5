/*
 * Holds one shared static TypedToken constant named CACHE.
 */
package unnamed;

public final class SpanConstants {
    public static final TypedToken CACHE = new TypedToken(12);
}
