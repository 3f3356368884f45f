package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.utils.RequestFactory
import app.utils.UrlBuilder
import app.web.HttpRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ApiModule {

    /**
     * The flow is cold: the token is fetched and the request sent again on every collection, not
     * when this function is called.
     */
    fun requestAddPhone(phone: String): Flow<BaseApiResponse<String>> = flow {
        val token = fetchToken()
        val url = UrlBuilder.join(token, "Clients/Phone_Add")
        val digits = extractPhoneDigits(phone)
        val body = "{  \"data_Str\": \"$digits\"}"

        val request = RequestFactory.createRequest(
            url,
            "Content-Type", "application/json;charset=utf-8",
            "Accept", "application/json"
        )
        applyAuthHeaders(request)

        HttpRequest.Builder.setJsonBody(request, body)
        // The result is held here and emitted outside withContext because a flow may only emit in
        // its collector's context; emitting inside the IO block would throw.
        val resultResponse =
            withContext(Dispatchers.IO) {
                // The anonymous TypeToken subclass keeps the String type argument at runtime so
                // Gson can parse the generic response; a plain class literal would lose it to
                // erasure.
                val stringType: Type =
                    object : TypeToken<BaseApiResponse<String>>() {}.type
                this@ApiModule.sendRequest("requestAddPhone", url,
                    stringType, request)
            }
        emit(resultResponse)
    }

    fun requestEmailCode(email: String): Flow<BaseApiResponse<String>> = flow {
        val token = fetchToken()
        val url = UrlBuilder.join(token, "Clients/Email_GetCode")
        // The address is written as an escaped JSON string literal
        val body = "{ \"email\": ${Gson().toJson(email)} }"

        val request = RequestFactory.createRequest(
            url,
            "Content-Type", "application/json;charset=utf-8",
            "Accept", "application/json"
        )

        HttpRequest.Builder.setJsonBody(request, body)
        // emit runs after withContext returns, so it stays in the collector's context.
        emit(
            withContext(Dispatchers.IO) {
                val stringType: Type =
                    object : TypeToken<BaseApiResponse<String>>() {}.type
                sendRequest("requestEmailCode", url,
                    stringType, request)
            }
        )
    }

    fun requestPhoneCode(phone: String): Flow<BaseApiResponse<String>> = flow {
        val token = fetchToken()
        val url = UrlBuilder.join(token, "Clients/Phone_GetCode")
        val digits = extractPhoneDigits(phone)
        val body = "{ \"phone\": \"$digits\" }"

        val request = RequestFactory.createRequest(
            url,
            "Content-Type", "application/json;charset=utf-8",
            "Accept", "application/json"
        )

        HttpRequest.Builder.setJsonBody(request, body)
        emit(
            withContext(Dispatchers.IO) {
                val stringType: Type =
                    object : TypeToken<BaseApiResponse<String>>() {}.type
                sendRequest("requestPhoneCode", url,
                    stringType, request)
            }
        )
    }

}
