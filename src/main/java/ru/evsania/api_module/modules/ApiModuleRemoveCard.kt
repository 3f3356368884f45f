/*
 * Removes a payment card on the server by sending the card id in an authenticated JSON request on
 * Dispatchers.Default, then emitting the decoded reply to the collector as its only value.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun ApiModule.removeCard(cardId: Long, collector: FlowCollector<BaseApiResponse<String>>){
    val token = fetchToken()
    // The fetched token is the URL prefix; the endpoint path is appended with no separator, so the
    // prefix must already end in one.
    val url = token + "ClientPayCards/Card_Del"
    val jsonBody = """{ "data_Int": $cardId }"""
    val request = HttpRequest.Builder(url)
        .setHeader("Content-Type", "application/json;charset=utf-8")
        .setHeader("Accept", "application/json")
        .applyAuthHeaders()
        .setJsonBody(jsonBody)

    val responseType = object : TypeToken<BaseApiResponse<String>>() {}.type
    val value:BaseApiResponse<String> = withContext(Dispatchers.Default){
        sendRequest("removeCard",url, responseType, request)
    }
    collector.emit(value)
}
