/*
 * Reads the device serial number on the injected dispatcher, turning any failure into a logged
 * empty string.
 */
package unnamed

import android.os.Build
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class BuildUtilImpl(private val dispatcher: dbl) {

    suspend fun getSerial(): String {
        return try {
            withContext(dispatcher) { Build.getSerial() }
        } catch (exception: Exception) {
            // Cancellation is rethrown so the caller's coroutine still stops instead of receiving
            // an empty serial.
            if (exception is CancellationException) throw exception
            logger.d()
                .g(exception)
                .h("com/google/android/verifier/helpers/os/impl/standard/BuildUtilImpl", "getSerial", 29, "BuildUtilImpl.kt")
                .n("Unable to get serial number.")
            ""
        }
    }

    companion object {
        private val logger: bny = bny.h("com/google/android/verifier/helpers/os/impl/standard/BuildUtilImpl")
    }
}
