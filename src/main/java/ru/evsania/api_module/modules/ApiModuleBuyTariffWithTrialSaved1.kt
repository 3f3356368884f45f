/*
 * Buys a subscription type with the trial option and a stored card, and emits the reply. Unlike
 * the other purchase calls, it builds the body by serialising a PayTrialSaved object with
 * module.gson. It then applies headers, auth and the body, and posts on Dispatchers.IO.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.payment.model.PayTrialSaved
import app.utils.RequestHeaders
import app.utils.UrlHelper
import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun FlowCollector<BaseApiResponse<*>>.buyTariffWithTrialSaved1(
    module: ApiModule,
    selected_subscribe_typeID: Int,
    cardID: Long,
    cardIdent: String,
    paymentIdent: String,
    summ: Double,
) {
    val token = module.fetchToken()
    val URL = UrlHelper.buildUrl(token, "ClientPayCards/BuyTariff_Trial")

    val payTrial = PayTrialSaved(selected_subscribe_typeID, cardID, cardIdent, paymentIdent, summ)
    // The body's field names and escaping come from PayTrialSaved and Gson, not from a
    // hand-written string.
    val body = module.gson.toJson(payTrial, ApiModuleBuyTariffWithTrialSaved1Type().type)

val REQUEST =
    RequestHeaders.create(URL, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json");
    ApiModule.applyAuthHeaders(module, REQUEST)
HttpRequest.Builder.setJsonBody(REQUEST, body)
    // Emitting happens outside withContext, in the collector's context. A result that is not a
    // BaseApiResponse makes the cast throw.
    val response: BaseApiResponse<*> =
        withContext(Dispatchers.IO) { buyTariffWithTrialSaved1Post(module, "buyTariffWithTrialSaved", REQUEST, URL) as BaseApiResponse<*> }
    emit(response)
}
