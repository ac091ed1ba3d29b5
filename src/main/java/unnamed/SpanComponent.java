/*
 * An entry-point interface that exposes the application's BackportPair to BackportGateInitializer.
 */
package unnamed;

public interface SpanComponent {
    BackportPair getBackportPair();
}
