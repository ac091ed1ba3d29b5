/*
 * Verification result wrapping a platform DeveloperVerificationStatus, which is set once at
 * construction.
 */
package unnamed;

import android.content.pm.verify.developer.DeveloperVerificationStatus;

public final class StatusResult implements VerificationResult {
    public final DeveloperVerificationStatus status;

    public StatusResult(DeveloperVerificationStatus status) {
        this.status = status;
    }
}
