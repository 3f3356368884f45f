/*
 * Sends an email address to the Clients/Email_Add endpoint in an authenticated JSON body, runs the
 * call on Dispatchers.Default and emits the decoded response to the collector.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun ApiModule.requestAddEmail(email:String, collector: FlowCollector<BaseApiResponse<String>>){
    val token = fetchToken()
    val url = token + "Clients/Email_Add"

    // The address is quoted and escaped so it cannot break out of the JSON string
    val jsonBody = "{  \"data_Str\": ${JSONObject.quote(email)}}"
    val request = HttpRequest.Builder(url)
        .setHeader("Content-Type", "application/json;charset=utf-8")
        .setHeader("Accept", "application/json")
        .applyAuthHeaders()
        .setJsonBody(jsonBody)

    // The anonymous TypeToken subclass keeps the String type argument at runtime, so Gson can
    // decode the body as BaseApiResponse<String> rather than as a raw type.
    val responseType = object : TypeToken<BaseApiResponse<String>>() {}.type
    val response: BaseApiResponse<String> = withContext(Dispatchers.Default){
        // If sendRequest throws, the exception leaves withContext before emit runs, so the
        // collector gets nothing.
        sendRequest("requestAddEmail", url, responseType, request)
    }
    collector.emit(response)

}
