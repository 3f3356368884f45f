/*
 * Loads the list of the user's subscriptions and emits it once into the collector. It follows the
 * same steps as the date calls: build the request, apply auth headers, send on the IO dispatcher,
 * then emit.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import app.model.UserSubscriptionInfo

internal suspend fun ApiModule.emitClientSubscription(
    collector: FlowCollector<BaseApiResponse<List<UserSubscriptionInfo>>>
) {
    val token = fetchToken()
    val path = "${token}SubscribeClients/GetList"
    val request = HttpRequest.Builder().apply {
        setUrl(path)
        setMethod(0)
    }
    // Read while building the request; neither value is set on it.
    accessToken
    accountId
    applyAuthHeaders(request)

    val rawResponse = withContext(Dispatchers.IO) {
        // The anonymous TypeToken subclass keeps the full generic type, List<UserSubscriptionInfo>
        // included, which erasure would otherwise strip before Gson parses the body.
        val responseType = object : TypeToken<BaseApiResponse<List<UserSubscriptionInfo>>>() {}.type
        sendRequest<List<UserSubscriptionInfo>>(
            "getClientSubscription",
            path,
            responseType,
            this@emitClientSubscription,
            request
        )
    } as BaseApiResponse<List<UserSubscriptionInfo>>

    collector.emit(rawResponse)
}
