/*
 * A context-element interface whose shared key is the SpanKey singleton.
 */
package unnamed;

public interface SpanElement extends ContextElement {
    SpanKey KEY = SpanKey.INSTANCE;
}
