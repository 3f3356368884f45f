/*
 * Exposes the module's user agent string through a suspending call.
 */
package app.utils

import ru.evsania.api_module.modules.ApiModule

class GenerateDeviceNameContinuation(
    private val module: ApiModule
) {

    suspend fun run() = module.getUserAgent()
}
