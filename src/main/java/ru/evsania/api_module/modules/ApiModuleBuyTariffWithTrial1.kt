/*
 * Buys a subscription type with the trial option and sends new card details, then emits the reply.
 * Like the saved-card purchase, it fetches the token, builds the URL, and sets headers, auth and a
 * hand-formatted JSON body before posting on Dispatchers.IO.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.utils.RequestHeaders
import app.utils.UrlHelper
import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun FlowCollector<BaseApiResponse<*>>.buyTariffWithTrial1(
    selected_subscribe_typeID: Int,
    clientPay_Card_Type: String,
    cardIdent: String,
    cardLastNum: String,
    paymentIdent: String,
    summ: Double,
    module: ApiModule,
) {
    // The body carries the card type, identifier and last digits rather than a cardID, because the
    // card is not yet stored. Strings are quoted, while numbers and summ are inserted bare.
    val body = "{ \"subscribe_TypeID\": $selected_subscribe_typeID, \"clientPay_Card_Type\": \"$clientPay_Card_Type\", \"cardIdent\": \"$cardIdent\", \"cardLastNum\": \"$cardLastNum\", \"paymentIdent\": \"$paymentIdent\", \"summ\": $summ }"
    val token = module.fetchToken()
    val URL = UrlHelper.buildUrl(token, "ClientPayCards/BuyTariffAndAddNewCard_Trial")

val REQUEST =
    RequestHeaders.create(URL, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json");
    ApiModule.applyAuthHeaders(module, REQUEST)
HttpRequest.Builder.setJsonBody(REQUEST, body)
    val response: BaseApiResponse<*> =
        withContext(Dispatchers.IO) { buyTariffWithTrial1Post(module, "buyTariffWithTrial", REQUEST, URL) as BaseApiResponse<*> }
    // Among these calls, only this one passes the response to ApiModule.saveTokenResult, and it
    // does so before emitting.
    ApiModule.saveTokenResult(module, response)
    emit(response)
}
