/*
 * Fetches the client's card list: the module's token feeds the URL, the URL feeds the request
 * builder, and the decoded result of sendRequest is emitted once.
 */
package ru.evsania.api_module.modules

import util.UrlBuilder
import app.model.BaseApiResponse
import app.model.CardData
import app.payment.RequestBuilders
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<BaseApiResponse<List<CardData>>>.getClientCards(
    module: ApiModule
) {
    val token = module.fetchToken()
    val url = UrlBuilder.buildUrl(token, "ClientPayCards/GetList_Cards")
    val builder = RequestBuilders.createRequest(url, 0, module)
    // The request runs on the IO dispatcher, but emit stays outside withContext because Flow does
    // not allow emitting from a switched context.
    emit(withContext(Dispatchers.IO) {
        ApiModule.sendRequest(
            logMessage = "getClientCards",
            url = url,
            type = object : TypeToken<BaseApiResponse<List<CardData>>>() {}.type,
            module = module,
            builder = builder
        )
    })
}
