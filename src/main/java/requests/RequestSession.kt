package requests

import android.os.Handler
import androidx.media3.exoplayer.drm.ExoMediaDrm

/**
 * A DRM session that needs the device provisioned before it can open. [drm] makes the
 * provisioning request, [handler] runs it on the request thread; [pendingRequest] is the one in
 * flight, so a response to an older request can be told apart.
 */
open class RequestSession(@JvmField val drm: Drm, @JvmField val handler: Handler) {

    @JvmField
    var pendingRequest: ExoMediaDrm.ProvisionRequest? = null

    // The error the provisioning ended with and its code (1 thrown by the DRM, 3 otherwise)
    var error: Exception? = null
        private set
    var errorCode: Int = 0
        private set

    open fun onError(error: Exception, errorCode: Int) {
        pendingRequest = null
        this.error = error
        this.errorCode = errorCode
    }

    class Drm(private val mediaDrm: ExoMediaDrm) {
        fun createRequest(): ExoMediaDrm.ProvisionRequest = mediaDrm.provisionRequest
    }
}
