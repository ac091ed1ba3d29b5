/*
 * Checked exception with no fields or messages; StacklessInstallFailure extends it.
 */
package unnamed;

public class InstallFailure extends Exception {}
