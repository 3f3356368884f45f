/*
 * Asks the server for the maximum allowed device count. The URL is built from fetchToken() and the
 * request from RequestBuilders.createRequest. The blocking send runs on the IO dispatcher, and the
 * typed response is emitted to the collector.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.payment.RequestBuilders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import strings.StringConcat

suspend fun apiModuleGetMaxAllowedDevices1(
    module: ApiModule,
    collector: FlowCollector<BaseApiResponse<Int>>,
) {
    val fetchToken = module.fetchToken()
    val url = StringConcat.concat(fetchToken, "SubscribeClients/GetMaxAllowedDevices")
    val createRequest = RequestBuilders.createRequest(url, 0, module)
    // The anonymous subclass keeps the full generic type BaseApiResponse<Int> at runtime, which
    // erasure would otherwise drop, so the Int payload can be deserialized.
    val type = object : TypeToken<BaseApiResponse<Int>?>() {}.type
    collector.emit((withContext(Dispatchers.IO) {
        ApiModule.sendRequest<Int>("getMaxAllowedDevices", url, type, module, createRequest)
    }) as BaseApiResponse<Int>)
}
