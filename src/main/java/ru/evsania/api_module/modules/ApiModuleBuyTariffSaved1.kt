/*
 * Buys a subscription type with a card that is already saved and emits the server's reply into the
 * calling flow. The token comes first because the URL is built from it. Headers, then auth
 * headers, then the hand-formatted JSON body are applied to one request builder before it is
 * posted on the IO dispatcher.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.utils.RequestHeaders
import app.utils.UrlHelper
import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun FlowCollector<BaseApiResponse<*>>.buyTariffSaved1(
    module: ApiModule,
    selected_subscribe_typeID: Int,
    cardID: Long,
    cardIdent: String,
    paymentIdent: String,
    summ: Double,
) {
    val token = module.fetchToken()
    val URL = UrlHelper.buildUrl(token, "ClientPayCards/BuyTariff")

    // Values are inserted as-is, so typeID 3, cardID 42 and summ 199.0 give "subscribe_TypeID": 3,
    // "cardID": 42 and "summ": 199.0.
    val jsonRequest = "{  \"subscribe_TypeID\": $selected_subscribe_typeID,  \"cardID\": $cardID,  \"cardIdent\": \"$cardIdent\",  \"paymentIdent\": \"$paymentIdent\",  \"summ\": $summ}"

val REQUEST =
    RequestHeaders.create(URL, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json");
    ApiModule.applyAuthHeaders(module, REQUEST)
HttpRequest.Builder.setJsonBody(REQUEST, jsonRequest)
    // The call runs on Dispatchers.IO, but emit runs after withContext returns, in the collector's
    // context, as Flow requires. A null or non-BaseApiResponse result makes the cast throw, and
    // nothing is emitted.
    val response: BaseApiResponse<*> =
        withContext(Dispatchers.IO) { buyTariffSavedPost(module, "buyTariffSaved", REQUEST, URL) as BaseApiResponse<*> }
    emit(response)
}
