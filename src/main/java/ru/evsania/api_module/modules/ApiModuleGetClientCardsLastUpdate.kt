/*
 * Emits the server's last-update value for client cards, decoded as a String inside
 * BaseApiResponse, through the same token, URL, request and send sequence.
 */
package ru.evsania.api_module.modules

import util.UrlBuilder
import app.model.BaseApiResponse
import app.payment.RequestBuilders
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<BaseApiResponse<String>>.getClientCardsLastUpdate(
    module: ApiModule
) {
    val token = module.fetchToken()
    val url = UrlBuilder.buildUrl(token, "ClientPayCards/GetLastUpdate")
    val builder = RequestBuilders.createRequest(url, 0, module)
    emit(withContext(Dispatchers.IO) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // decode BaseApiResponse<String> despite type erasure.
        ApiModule.sendRequest(
            logMessage = "getClientCardsLastUpdate",
            url = url,
            type = object : TypeToken<BaseApiResponse<String>>() {}.type,
            module = module,
            builder = builder
        )
    })
}
