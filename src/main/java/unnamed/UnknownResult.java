/*
 * Verification result with no data; both constructors leave it empty.
 */
package unnamed;

public final class UnknownResult implements VerificationResult {
    public UnknownResult() {
    }

    public UnknownResult(int ignored) {
    }
}
