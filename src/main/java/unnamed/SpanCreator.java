/*
 * Single-method contract that opens a named span from a template request.
 */
package unnamed;

public interface SpanCreator {

    ScopeHandle createSpan(String str, TraceRequest spanContext);
}
