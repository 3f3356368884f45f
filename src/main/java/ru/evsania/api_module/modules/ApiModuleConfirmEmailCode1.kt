/*
 * Builds a cold flow that logs in with an email and a code. It checks the network first and emits
 * only that error if there is one; otherwise it posts both values to Clients/Email_Login without
 * auth headers and emits the parsed result.
 */
package ru.evsania.api_module.modules

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import network.createRequest

internal suspend fun ApiModule.confirmEmailCode(
    email: String,
    code: String
) = flow {

    // A network error is emitted in place of the response
    val networkError = checkNetwork()
    if (networkError != null) {
        emit(networkError)
        // Returning here ends the flow, so no request is built or sent after the error is emitted.
        return@flow
    }

    val token = fetchToken()
    val url = "${token}Clients/Email_Login"
    val data = "{ \"email\": ${Gson().toJson(email)}, \"code\": ${Gson().toJson(code)}}"
    val headers = createRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
    headers.setJsonBody(data)

    val responseStr = withContext(Dispatchers.IO) {

        val type = object : TypeToken<BaseApiResponse<String>>() {}.type
        sendRequest("confirmEmailCode", url, type, headers)
    }

    emit(responseStr)

}
