package adapters

import app.logging.Loggable
import coil.request.ErrorResult
import coil.request.ImageRequest

/** Follows the loading of a server row's country flag; a flag that cannot be loaded is logged. */
class CountryImageListener : ImageRequest.Listener, Loggable {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        log("Country image not loaded [${request.data}]: ${result.throwable.message}")
    }
}
