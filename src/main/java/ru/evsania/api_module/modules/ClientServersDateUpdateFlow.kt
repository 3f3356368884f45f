/*
 * Asks the server for the last update value of its VPN server clients and emits that response once
 * into the collector. The request is built on the caller's coroutine and sent on the IO
 * dispatcher. The result is then emitted back on the caller's context.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse

internal suspend fun ApiModule.emitClientServersDateUpdate(
    collector: FlowCollector<BaseApiResponse<String>>
) {
    val token = fetchToken()
    val path = "${token}VpnServerClients/GetLastUpdate"
    val request = HttpRequest.Builder().apply {
        setUrl(path)
        setMethod(0)
    }
    // The account's credentials (accessToken, accountId) go on the request, as on the other signed-in calls.
    applyAuthHeaders(request)

    val rawResponse = withContext(Dispatchers.IO) {
        val responseType = object : TypeToken<BaseApiResponse<String>>() {}.type
        // this@emitClientServersDateUpdate passes the ApiModule receiver, because a bare this
        // inside withContext would be the coroutine scope.
        sendRequest<String>(
            "getClientServersDateUpdate",
            path,
            responseType,
            this@emitClientServersDateUpdate,
            request
        )
    } as BaseApiResponse<String>

    collector.emit(rawResponse)
}
