/*
 * Builds, during class setup, a TypeEntry table indexed by code minus one for the 85 codes from
 * TypeCodes.all(). A first pass finds the largest index to size the array, and a second pass fills
 * only the listed indices, each with an entry whose handler is DefaultHandler.INSTANCE. tableSize
 * is set to 0 and the table lives only inside this block.
 */
package unnamed;

public final class TypeTable {
    public static final int tableSize;

    static {
        tableSize = 0;
        int codes[] = TypeCodes.all();
        int j = 0;
        // TypeCodes.all() must return at least 85 codes, or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 85; i++) {
            int l = codes[i];
            int k = l - 1;
            // A code of 0 throws NullPointerException, so every code must be at least 1; code 1
            // maps to index 0.
            if (l == 0) {
                throw null;
            }
            j = Math.max(j, k);
        }

        // Sizes the array one past the largest index, e.g. a largest code of 87 gives index 86 and
        // 87 slots.
        j++;
        TypeEntry entries[];
        entries = new TypeEntry[j];
        int allCodes[] = TypeCodes.all();
        for (int i1 = 0; i1 < 85; i1++) {
            int j1 = allCodes[i1];
            int k = j1 - 1;
            if (j1 == 0) {
                throw null;
            }
            // Only indices in the case list get an entry; every other slot stays null because the
            // default branch skips to the next code.
            switch (k) {
            case 12:
            case 13:
            case 14:
            case 15:
            case 17:
            case 19:
            case 20:
            case 21:
            case 27:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 78:
            case 82:
            case 86:
                break;

            default:
                continue;
            }
            TypeEntry entry = entries[k] = new TypeEntry();
            int version = RegistryState.version;
            entry.handler = DefaultHandler.INSTANCE;
        }
    }
}
