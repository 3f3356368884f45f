/*
 * Loads the client's ClientData in four steps: fetch a token, build the Clients/GetClientData URL,
 * create the request, then emit the decoded response once.
 */
package ru.evsania.api_module.modules

import util.UrlBuilder
import app.model.BaseApiResponse
import app.model.ClientData
import app.payment.RequestBuilders
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<BaseApiResponse<ClientData>>.getClientData(
    module: ApiModule
) {
    // The token fetch suspends first, so if it throws, the exception ends the call before any
    // request is built or anything is emitted.
    val token = module.fetchToken()
    val url = UrlBuilder.buildUrl(token, "Clients/GetClientData")
    val builder = RequestBuilders.createRequest(url, 0, module)
    emit(withContext(Dispatchers.IO) {
        ApiModule.sendRequest(
            logMessage = "getClientData",
            url = url,
            type = object : TypeToken<BaseApiResponse<ClientData>>() {}.type,
            module = module,
            builder = builder
        )
    })
}
