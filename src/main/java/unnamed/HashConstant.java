/*
 * Value type whose instances all equal one another, so its hash and text are fixed; init does
 * nothing.
 */
package unnamed;

import java.util.Arrays;

public class HashConstant {
    public void init() {
        return;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof HashConstant)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a one-element array is 31 plus the element, so this returns
        // 0x7b2090af + 31.
        return Arrays.hashCode(new int[]{0x7b2090af});
    }

    @Override
    public final String toString() {
        // The decimal here is the same number as the hex constant hashed above.
        return "java_hash=2065731759";
    }

    public HashConstant() {
    }

    public HashConstant(int i) {
    }
}
