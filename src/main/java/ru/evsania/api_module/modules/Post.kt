/*
 * Shared POST helper that passes the tag, path, prepared builder and this module to sendRequest.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.model.BaseApiResponse
import app.web.HttpRequest

internal suspend fun ApiModule.post(
    tag: String,
    client: HttpRequest.Builder,
    fullPath: String
): BaseApiResponse<String> = sendRequest(
        tag = tag,
        fullPath = fullPath,
        type = object : TypeToken<BaseApiResponse<String>>() {}.type,
        module = this@post,
        client = client
)
