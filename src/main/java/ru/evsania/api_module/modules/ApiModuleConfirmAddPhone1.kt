/*
 * Builds a cold flow that, once collected, sends a phone confirmation code to
 * Clients/Phone_Confirm with auth headers and emits the parsed response.
 */
package ru.evsania.api_module.modules

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import network.createRequest

internal suspend fun ApiModule.confirmAddPhone(
    code: String
) = flow {

    val token = fetchToken()
    val url = "${token}Clients/Phone_Confirm"
    val data = "{  \"data_Str\": ${Gson().toJson(code)}}"
    val headers = createRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
    applyAuthHeaders(headers)
    headers.setJsonBody(data)

    // Only sending and parsing run on Dispatchers.IO, and emit runs after withContext returns,
    // back in the flow's own context.
    val responseStr = withContext(Dispatchers.IO) {

        val type = object : TypeToken<BaseApiResponse<String>>() {}.type
        sendRequest<String>("confirmAddPhone", url, type, headers)
    }

    emit(responseStr)

}
