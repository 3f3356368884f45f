/*
 * Fetches the server's last-update value for the authorized VPN list. It builds the URL from
 * fetchToken(), prepares the request through RequestBuilders with this module, sends it on the IO
 * dispatcher and emits the parsed BaseApiResponse to the collector unchanged.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.payment.RequestBuilders
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun ApiModule.getVpnListAuthLastUpdate(flow:  FlowCollector<BaseApiResponse<String>?>) {
    val token = fetchToken()
    val url = "${token}VpnServers/GetLastUpdate_Android"
    val request = RequestBuilders.createRequest(url, 0, this)
    val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
        sendRequest(
            debugName = "getVpnListAuthLastUpdate",
            reqUrl = url,
            reqType = object : TypeToken<BaseApiResponse<String>>() {}.type,
            request = request
        )
    }
    flow.emit(response)
}
