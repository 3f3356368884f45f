/*
 * Sends a prepared request through the given module on the IO dispatcher. It returns the response
 * parsed as a BaseApiResponse with string data and leaves any further handling of that data to the
 * caller.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getVpnListNoAuthGet(module: ApiModule, debugName: String, reqUrl: String, request: HttpRequest.Builder): BaseApiResponse<String> =
    withContext(Dispatchers.IO) {
        module.sendRequest(
            debugName = debugName,
            reqUrl = reqUrl,
            reqType = object : TypeToken<BaseApiResponse<String>>() {}.type,
            request = request
        )
    }
