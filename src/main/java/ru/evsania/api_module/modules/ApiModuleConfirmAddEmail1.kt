/*
 * Builds a cold flow that, once collected, sends an email confirmation code to
 * Clients/Email_Confirm with auth headers and emits the parsed response.
 */
package ru.evsania.api_module.modules

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import network.createRequest

internal suspend fun ApiModule.confirmAddEmail(
    code: String
) = flow {

    val token = fetchToken()
    val url = "${token}Clients/Email_Confirm"
    val data = "{  \"data_Str\": ${Gson().toJson(code)}}"
    val headers = createRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
    applyAuthHeaders(headers)
    headers.setJsonBody(data)

    val responseStr = withContext(Dispatchers.IO) {

        // The anonymous TypeToken keeps the full generic type BaseApiResponse<String> at runtime,
        // so the response can be parsed into it.
        val type = object : TypeToken<BaseApiResponse<String>>() {}.type
        sendRequest<String>("confirmAddEmail", url, type, headers)
    }

    emit(responseStr)

}
