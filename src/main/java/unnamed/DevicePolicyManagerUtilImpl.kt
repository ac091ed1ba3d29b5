/*
 * Looks up the device owner and a user's profile owner through DevicePolicyManager, running the
 * queries on the injected dispatcher. Both methods log a failed query and return null, except for
 * coroutine cancellation, which propagates.
 */
package unnamed

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.os.UserHandle

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class DevicePolicyManagerUtilImpl(context: Context, private val dispatcher: dbl) {
    val internalContext: Context = context

    suspend fun getDeviceOwner(): String? {
        return try {
            withContext(dispatcher) {
                internalContext.getSystemService(DevicePolicyManager::class.java).deviceOwner
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            logger.d()
                .g(exception)
                .h("com/google/android/verifier/helpers/os/impl/standard/DevicePolicyManagerUtilImpl", "getDeviceOwner", 37, "DevicePolicyManagerUtilImpl.kt")
                .n("Unable to get device owner.")
            null
        }
    }

    suspend fun getProfileOwner(userHandle: UserHandle): String? {
        return try {
            // The per-user context and its DevicePolicyManager are obtained on the calling thread,
            // before the dispatcher switch; they still sit inside the try, so a failure here also
            // yields a logged null.
            val userContext: Context = internalContext.createContextAsUser(userHandle, 0)
            val devicePolicyManager = userContext.getSystemService(DevicePolicyManager::class.java)
            withContext(dispatcher) {
                // profileOwner is null when the user has no profile owner, and the safe call then
                // yields null without any log entry.
                devicePolicyManager.profileOwner?.packageName
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            logger.d()
                .g(exception)
                .h("com/google/android/verifier/helpers/os/impl/standard/DevicePolicyManagerUtilImpl", "getProfileOwner", 55, "DevicePolicyManagerUtilImpl.kt")
                .o("Unable to get profile owner for %s.", userHandle.getIdentifier())
            null
        }
    }

    companion object {
        private val logger: bny = bny.h("com/google/android/verifier/helpers/os/impl/standard/DevicePolicyManagerUtilImpl")
    }
}
