/*
 * Makes the same last-update call against the GetLastUpdate_Anon path. Here the HttpRequest
 * builder is filled by hand with only the URL and method 0 instead of going through
 * RequestBuilders. The response is parsed on the IO dispatcher and emitted to the collector as is.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun ApiModule.getVpnListLastUpdate( flow: FlowCollector<BaseApiResponse<String>?>) {
    val token = fetchToken()
    val url = "${token}VpnServers/GetLastUpdate_Anon"
    val request = HttpRequest.Builder()
    request.setUrl(url)
    request.setMethod(0)
    accessToken
    accountId
    val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
        sendRequest(
            debugName = "getVpnListLastUpdate",
            reqUrl = url,
            reqType = object : TypeToken<BaseApiResponse<String>>() {}.type,
            request = request
        )
    }
    flow.emit(response)
}
