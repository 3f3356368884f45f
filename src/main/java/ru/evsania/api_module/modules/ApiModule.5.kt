package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.model.ChatMessageWithFiles
import app.url.UrlBuilder
import app.utils.RequestFactory
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ApiModule {

    fun sendDiagnosticData(
        params: ChatMessageWithFiles
    ): Flow<BaseApiResponse<String>> = flow {

        // The token is fetched inside the flow body, so nothing is sent until the flow is
        // collected. Each new collection fetches a token again and repeats the request.
        val token = fetchToken()

        val URL = UrlBuilder.build(token, "Chats/AddMessage_WithAttach_Hidden")

        val type = object : TypeToken<ChatMessageWithFiles>() {}.type

        val jsonBody = getGson().toJson(params, type)

        val requestBuilder =
            HttpRequest.Builder()

        requestBuilder.setUrl(URL)

        requestBuilder.addHeader(
            "Content-Type",
            "application/json;charset=utf-8"
        )

        requestBuilder.addHeader(
            "Accept",
            "application/json"
        )

        applyAuthHeaders(requestBuilder)

        requestBuilder.setJsonBody(jsonBody)

        val result = withContext(Dispatchers.IO) {

            sendRequest(
                operationName = "sendDiagnosticData",
                url = URL,
                type = object :
                    TypeToken<BaseApiResponse<String>>() {}.type,
                builder = requestBuilder
            )
        }

        // Emit stays outside withContext because a flow may only emit from the collector's
        // context. Emitting from inside the IO block would throw.
        emit(result)
    }

    fun sendMessage(message: String): Flow<BaseApiResponse<String>> = flow {

        val token = fetchToken()

        val URL = UrlBuilder.build(token, "Chats/AddMessage")

        var jsonBody = "{  \"data_Str\": \""
        // The message is escaped before it goes between quotes in the hand-built JSON. Without
        // this, a quote, backslash or newline would break the body.
        jsonBody += escapeJson(message)
        jsonBody += "\"}"

        val requestBuilder = RequestFactory.create(
            URL,
            "Content-Type",
            "application/json;charset=utf-8",
            "Accept",
            "application/json"
        )

        applyAuthHeaders(requestBuilder)

        requestBuilder.setJsonBody(jsonBody)

        val result = withContext(Dispatchers.IO) {
            sendRequest(
                operationName = "sendMessage",
                url = URL,
                type = object : TypeToken<BaseApiResponse<String>>() {}.type,
                builder = requestBuilder
            )
        }

        emit(result)
    }

    fun sendMessageWithFile(params: ChatMessageWithFiles): Flow<BaseApiResponse<String>> = flow {

        val token = fetchToken()

        val URL = UrlBuilder.build(token, "Chats/AddMessage_WithAttach")

        val type = object : TypeToken<ChatMessageWithFiles>() {}.type

        val jsonBody = getGson().toJson(params, type)

        val requestBuilder = HttpRequest.Builder()

        requestBuilder.setUrl(URL)

        requestBuilder.addHeader("Content-Type", "application/json;charset=utf-8")

        requestBuilder.addHeader("Accept", "application/json")

        applyAuthHeaders(requestBuilder)

        requestBuilder.setJsonBody(jsonBody)

        val result = withContext(Dispatchers.IO) {
            sendRequest(
                operationName = "sendMessageWithFile",
                url = URL,
                type = object : TypeToken<BaseApiResponse<String>>() {}.type,
                builder = requestBuilder
            )
        }

        emit(result)
    }

    /**
     * Unlike the flow methods, this sends the request as soon as it is called and returns the
     * parsed response directly.
     */
    suspend fun sendRate(rating: Int, userName: String, content: String): BaseApiResponse<String> {

        var v = StringBuilder()
        v.append("{  \"rating\": ")
        // The rating is written as a bare JSON number, so it needs no quotes or escaping.
        v.append(rating)
        v.append(",  \"name\": \"")
        v.append(escapeJson(userName))
        v.append("\",  \"content\": \"")
        v.append(escapeJson(content))
        v.append("\"}")

        val params = v.toString()

        val token = fetchToken()

        val URL = UrlBuilder.build(token, "FeedBack/Add")

        val requestBuilder = RequestFactory.create(
            URL,
            "Content-Type",
            "application/json;charset=utf-8",
            "Accept",
            "application/json"
        )

        applyAuthHeaders(requestBuilder)

        requestBuilder.setJsonBody(params)

        return withContext(Dispatchers.IO) {
            sendRequest(
                operationName = "sendRate",
                url = URL,
                type = object : TypeToken<BaseApiResponse<String>>() {}.type,
                builder = requestBuilder
            )
        }
    }

    // Escapes a value for use inside a hand-built JSON string literal.
    private fun escapeJson(value: String): String =
        value.replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")
}
