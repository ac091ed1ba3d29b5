/*
 * InstallFailure whose fillInStackTrace stores an empty stack instead of capturing frames.
 */
package unnamed;

public final class StacklessInstallFailure extends InstallFailure {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
