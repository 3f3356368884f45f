/*
 * Sends a request the caller has already built through the module's sendRequest and parses the
 * reply as a BaseApiResponse holding a String.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.model.BaseApiResponse
import app.web.HttpRequest

suspend fun ApiModule.sendReceiptUrlToApi(
    methodName: String,
    url: String,
    request: HttpRequest.Builder
): BaseApiResponse<String> {
    // The anonymous subclass keeps the String type argument, which erasure would otherwise drop.
    val type = object : TypeToken<BaseApiResponse<String>>() {}.type
    return sendRequest(methodName, url, type, request)
}
