/*
 * Emits the client's server list from VpnServerClients/GetList, decoded as UserServer entries. The
 * token, URL and builder are prepared on the caller's context before the call moves to IO.
 */
package ru.evsania.api_module.modules

import util.UrlBuilder
import app.model.BaseApiResponse
import app.model.UserServer
import app.payment.RequestBuilders
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<BaseApiResponse<List<UserServer>>>.getClientServers(
    module: ApiModule
) {
    val token = module.fetchToken()
    val url = UrlBuilder.buildUrl(token, "VpnServerClients/GetList")
    val builder = RequestBuilders.createRequest(url, 0, module)

    // Each call makes one request and emits one response, so calling again repeats the token fetch
    // as well.
    emit(withContext(Dispatchers.IO) {
        ApiModule.sendRequest(
            logMessage = "getClientServers",
            url = url,
            type = object : TypeToken<BaseApiResponse<List<UserServer>>>() {}.type,
            module = module,
            builder = builder
        )
    })
}
