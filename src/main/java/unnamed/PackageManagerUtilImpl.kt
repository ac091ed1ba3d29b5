/*
 * Wraps two PackageManager lookups, install session info by id and package info by name, so that
 * each runs on the injected dispatcher and returns null instead of throwing. Failures are logged,
 * except a missing package, which is treated as an ordinary outcome.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class PackageManagerUtilImpl(context: Context, private val dispatcher: dbl) {
    val internalContext: Context = context

    suspend fun getInstallSessionInfo(sessionId: Int): PackageInstaller.SessionInfo? {
        return try {
            withContext(dispatcher) {
                // getSessionInfo itself returns null for an unknown session id, so null from this
                // method can mean either no such session or a logged failure.
                internalContext.packageManager.packageInstaller.getSessionInfo(sessionId)
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            logger.d()
                .g(exception)
                .h("com/google/android/verifier/helpers/os/impl/standard/PackageManagerUtilImpl", "getInstallSessionInfo", 50, "PackageManagerUtilImpl.kt")
                .o("Unable to get install session info for %d.", sessionId)
            null
        }
    }

    suspend fun getPackageInfo(packageName: String, flags: Int): PackageInfo? {
        return try {
            withContext(dispatcher) {
                internalContext.packageManager.getPackageInfo(packageName, flags)
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            null
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            logger.d()
                .g(exception)
                .h("com/google/android/verifier/helpers/os/impl/standard/PackageManagerUtilImpl", "getPackageInfo", 39, "PackageManagerUtilImpl.kt")
                .q("Unable to get package info for %s.", packageName)
            null
        }
    }

    companion object {
        private val logger: bny = bny.h("com/google/android/verifier/helpers/os/impl/standard/PackageManagerUtilImpl")
    }
}
