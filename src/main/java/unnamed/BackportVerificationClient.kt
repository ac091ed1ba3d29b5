/*
 * Calls two unary methods of a remote verification service through the cvi base class. Each method
 * lazily builds its method descriptor, caches it in a static field of
 * BackportVerificationSystemServiceGrpc, then passes the descriptor, the request and the call
 * options to ctv.b and suspends until it returns. Both methods lock the same service class, so
 * building one descriptor briefly blocks a first call to the other.
 */
package unnamed

class BackportVerificationClient(channel: cft, callOptions: cfs) :
    cvi<BackportVerificationClient>(channel, callOptions) {

    suspend fun getInstallerInfo(request: InstallerInfoRequest, options: cik): InstallerInfoResponse {
        // The cached descriptor is read once without locking, so every call after the first skips
        // the synchronized block.
        var method = BackportVerificationSystemServiceGrpc.getInstallerInfoMethod
        if (method == null) {
            // The method descriptor is built once, under the service class lock.
            synchronized(BackportVerificationSystemServiceGrpc::class.java) {
                // Re-read under the lock: if two callers both saw null, the second finds the
                // descriptor the first one stored and does not build another.
                method = BackportVerificationSystemServiceGrpc.getInstallerInfoMethod
                if (method == null) {
                    val builder = cio.a<InstallerInfoRequest, InstallerInfoResponse>()
                    builder.c = cin.UNARY
                    builder.d = cio.c(
                        "com.google.android.verifier.backport.impl.system.BackportVerificationSystemService",
                        "GetInstallerInfo"
                    )
                    builder.b()
                    builder.a = cvg(InstallerInfoRequest.getDefaultInstance())
                    builder.b = cvg(InstallerInfoResponse.getDefaultInstance())
                    method = builder.a()
                    BackportVerificationSystemServiceGrpc.getInstallerInfoMethod = method
                }
            }
        }
        return ctv.b(a, method, request, b, options)
    }

    suspend fun setVerificationPolicy(message: ProtoPairMessage, options: cik): ProtoFlagMessage {
        var method = BackportVerificationSystemServiceGrpc.setVerificationPolicyMethod
        if (method == null) {
            // The method descriptor is built once, under the service class lock.
            synchronized(BackportVerificationSystemServiceGrpc::class.java) {
                // Same double-checked pattern as getInstallerInfo, keyed on its own cached field.
                method = BackportVerificationSystemServiceGrpc.setVerificationPolicyMethod
                if (method == null) {
                    val builder = cio.a<ProtoPairMessage, ProtoFlagMessage>()
                    builder.c = cin.UNARY
                    builder.d = cio.c(
                        "com.google.android.verifier.backport.impl.system.BackportVerificationSystemService",
                        "SetVerificationPolicy"
                    )
                    builder.b()
                    builder.a = cvg(ProtoPairMessage.getDefaultInstance())
                    builder.b = cvg(ProtoFlagMessage.getDefaultInstance())
                    method = builder.a()
                    BackportVerificationSystemServiceGrpc.setVerificationPolicyMethod = method
                }
            }
        }
        return ctv.b(a, method, message, b, options)
    }
}
