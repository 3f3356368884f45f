/*
 * Continues a subscription while switching it to another tariff type. It follows the same steps as
 * the plain continuation but posts to Subscribe_Continue_ToOtherTarif with both the current
 * subscription client id and the new type id.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import strings.UrlJoiner
import utils.RequestFactory

/**
 * It shares the name continueSubscription with the plain flow and differs only in its parameter
 * list, which starts with two Int ids instead of one.
 */
internal suspend fun FlowCollector<BaseApiResponse<String>>.continueSubscription(
    apiModule: ApiModule,
    currentSubscribeClientId: Int,
    newSubscribeTypeId: Int,
    cardId: Long,
    cardIdent: String,
    paymentIdent: String,
    summ: Double
) {
    val token = apiModule.fetchToken()
    val url = UrlJoiner.join(token, "SubscribeClients/Subscribe_Continue_ToOtherTarif")
    val body = "{ \"current_Subscribe_ClientID\": " + currentSubscribeClientId +
        ", \"new_Subscribe_TypeID\": " + newSubscribeTypeId +
        ", \"cardID\": " + cardId +
        ", \"cardIdent\": \"" + cardIdent +
        "\", \"paymentIdent\": \"" + paymentIdent +
        "\", \"summ\": " + summ + " }"
    val requestBuilder = RequestFactory.newRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
    apiModule.applyAuthHeaders(requestBuilder)
    requestBuilder.setJsonBody(body)
    val type = object : TypeToken<BaseApiResponse<String>>() {}.type
    val resultResponse = withContext(Dispatchers.IO) {
        // The tag passed here is continueSubscriptionNew, not the function's name.
        apiModule.sendRequest<String>("continueSubscriptionNew", url, type, requestBuilder)
    }
    emit(resultResponse)
}
