/*
 * Sends a server id to the VpnServerClients/Del endpoint in an authenticated JSON body, runs the
 * call on Dispatchers.Default and emits the decoded response once to the collector.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend  fun ApiModule.removeClientServer(serverId: Long,  collector: FlowCollector<BaseApiResponse<String>>){
    val token = fetchToken()
    val url = token + "VpnServerClients/Del"
    // Because serverId is a Long, putting it in unquoted always gives a valid JSON number, for
    // example {  "id": 42 }.
    val jsonBody = "{  \"id\": $serverId }"
    val request = HttpRequest.Builder(url)
        .setHeader("Content-Type", "application/json;charset=utf-8")
        .setHeader("Accept", "application/json")
        .applyAuthHeaders()
        .setJsonBody(jsonBody)

    val responseType = object : TypeToken<BaseApiResponse<String>>() {}.type
    val response: BaseApiResponse<String> = withContext(Dispatchers.Default){
        sendRequest("removeClientServer",url, responseType, request)
    }
    collector.emit(response)
}
