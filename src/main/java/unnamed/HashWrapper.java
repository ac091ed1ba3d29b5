/*
 * Wraps a HashConstant and prints the same fixed text that HashConstant prints.
 */
package unnamed;

public final class HashWrapper {
    public final HashConstant hash;

    public HashWrapper(HashConstant hash) {
        this.hash = hash;
    }

    @Override
    public final String toString() {
        return "java_hash=2065731759";
    }
}
