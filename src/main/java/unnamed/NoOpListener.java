/*
 * VerificationOptions implementation with no members; RunVerificationLambda passes one to the
 * check call.
 */
package unnamed;

public final class NoOpListener implements VerificationOptions {
}
