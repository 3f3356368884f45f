package coil

import androidx.appcompat.widget.z0_2

import request.ErrorResult
import request.ImageRequest
import request.SuccessResult

/**
 * A listener for the lifecycle of an image request; every callback does nothing by default.
 */
interface Listener : ImageRequest.Listener {

    /**
     * Empty defaults let implementers override only the callbacks they need.
     */
    override fun onCancel(request: ImageRequest) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {}

    override fun onStart(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}

    interface Factory {
        companion object {
            @JvmField
            val NONE = z0_2()
        }
    }

    companion object {
        /** A no-op implementation of [Listener]. */
        @JvmField
        val NONE: Listener = object : Listener {}
    }
}
