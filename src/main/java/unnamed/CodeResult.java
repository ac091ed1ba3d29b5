/*
 * Verification result that carries a single integer code, fixed at construction.
 */
package unnamed;

public final class CodeResult implements VerificationResult {
    public final int code;
    public CodeResult(int code) {
        this.code = code;
    }
}
