/*
 * Holds a shared OptionFlags built from 0; loading it also sets up FlagsHolder, ConstantsHolder
 * and TypeTable in turn.
 */
package unnamed;

public final class DefaultSettings {
    public static final OptionFlags defaultOptions;

    static {
        defaultOptions = new OptionFlags(0);
        // Forces FlagsHolder to initialize.
        int flags = FlagsHolder.flags;
    }
}
