/*
 * Builds a cold flow that, once collected, posts a promocode to the subscription key preview
 * endpoint and emits one parsed result. The fetched prefix starts the URL, and the auth headers
 * and JSON body go on one request object before it is sent.
 */
package ru.evsania.api_module.modules

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import app.model.UserSubscriptionInfo
import network.createRequest

internal suspend fun ApiModule.checkPromocode(
    promocode: String
) = flow {

    val token = fetchToken()
    val url = "${token}SubscribeClients/Key_Preview"
    // Gson quotes and escapes the promocode, so a value that contains quotes still yields valid
    // JSON.
    val data = "{  \"data_Str\": ${Gson().toJson(promocode)}}"
    val headers = createRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
    applyAuthHeaders(headers)
    headers.setJsonBody(data)

    val responseStr = withContext(Dispatchers.IO) {

        val type = object : TypeToken<BaseApiResponse<UserSubscriptionInfo>>() {}.type
        sendRequest<UserSubscriptionInfo>("checkPromocode", url, type, headers)
    }

    emit(responseStr)

}
