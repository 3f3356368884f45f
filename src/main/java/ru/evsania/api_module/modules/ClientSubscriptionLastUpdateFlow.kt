/*
 * Requests the last update date of the client subscriptions as a string and emits it once into the
 * collector.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse

internal suspend fun ApiModule.emitClientSubscriptionLastUpdate(
    collector: FlowCollector<BaseApiResponse<String>>
) {
    val token = fetchToken()
    // The fetched value is joined to the endpoint with no separator: a value of base/ gives
    // base/SubscribeClients/GetLastUpdateDate.
    val path = "${token}SubscribeClients/GetLastUpdateDate"
    val request = HttpRequest.Builder().apply {
        setUrl(path)
        setMethod(0)
    }
    // Read while building the request; neither value is set on it.
    accessToken
    accountId
    applyAuthHeaders(request)

    // Generics are erased, so the cast after this block checks only the raw BaseApiResponse class;
    // any other result type throws ClassCastException.
    val rawResponse = withContext(Dispatchers.IO) {
        val responseType = object : TypeToken<BaseApiResponse<String>>() {}.type
        sendRequest<String>(
            "getClientSubscriptionLastUpdate",
            path,
            responseType,
            this@emitClientSubscriptionLastUpdate,
            request
        )
    } as BaseApiResponse<String>

    collector.emit(rawResponse)
}
