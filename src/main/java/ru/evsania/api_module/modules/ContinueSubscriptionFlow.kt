/*
 * Sends a subscription continuation. It joins the fetched token with the
 * SubscribeClients/Subscribe_Continue path, hand-builds a JSON body, adds auth headers, sends on
 * the IO dispatcher and emits the single response.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import strings.UrlJoiner
import utils.RequestFactory

internal suspend fun FlowCollector<BaseApiResponse<String>>.continueSubscription(
    apiModule: ApiModule,
    subscribeClientId: Int,
    cardId: Long,
    cardIdent: String,
    paymentIdent: String,
    summ: Double
) {
    val token = apiModule.fetchToken()
    val url = UrlJoiner.join(token, "SubscribeClients/Subscribe_Continue")
    // Numbers go in unquoted and strings quoted, so id 5, card 7 and summ 100.0 give
    // "subscribe_ClientID": 5, "cardID": 7, "summ": 100.0.
    val body = "{ \"subscribe_ClientID\": " + subscribeClientId +
        ", \"cardID\": " + cardId +
        ", \"cardIdent\": \"" + cardIdent +
        "\", \"paymentIdent\": \"" + paymentIdent +
        "\", \"summ\": " + summ + " }"
    val requestBuilder = RequestFactory.newRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
    // Auth headers are set before the body, on the same builder that sendRequest receives.
    apiModule.applyAuthHeaders(requestBuilder)
    requestBuilder.setJsonBody(body)
    val type = object : TypeToken<BaseApiResponse<String>>() {}.type
    val resultResponse = withContext(Dispatchers.IO) {
        apiModule.sendRequest<String>("continueSubscription", url, type, requestBuilder)
    }
    emit(resultResponse)
}
