/*
 * Suspends until a caller-built request is sent, parsing the reply as BaseApiResponse<String>,
 * without any Flow wrapper.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken

suspend fun authWithVkPost(
    module: ApiModule,
    requestTag: String,
    builder: HttpRequest.Builder,
    url: String,
): BaseApiResponse<String> {
    val type = object : TypeToken<BaseApiResponse<String>>() {}.type
    return module.sendRequest(requestTag, url, type, builder)
}
