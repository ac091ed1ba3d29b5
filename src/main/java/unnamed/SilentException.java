/*
 * Checked exception with no message or cause, carrying nothing but its type.
 */
package unnamed;

final class SilentException extends Exception {
    public SilentException() {
    }
}
