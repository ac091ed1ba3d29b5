package unnamed;

/**
 * value is always 0; reading it also runs TypeTable's static setup.
 */
public final class ConstantsHolder {
    public static final int value;

    static {
        value = 0;
        // Forces TypeTable to initialize.
        int tableSize = TypeTable.tableSize;
    }
}
