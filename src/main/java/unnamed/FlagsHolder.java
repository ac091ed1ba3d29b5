package unnamed;

/**
 * Reading flags runs ConstantsHolder's initializer, which in turn runs TypeTable's.
 */
public final class FlagsHolder {
    public static final int flags;

    static {
        flags = 0;
        // Forces ConstantsHolder to initialize.
        int value = ConstantsHolder.value;
    }
}
