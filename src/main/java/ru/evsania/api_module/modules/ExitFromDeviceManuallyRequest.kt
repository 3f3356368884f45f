/*
 * Sends a request the caller built and returns sendRequest's result as Any?.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken

/**
 * Выполняет запрос ручного выхода с устройства.
 */
internal suspend fun ApiModule.exitFromDeviceManuallyRequest(tag: String, request: HttpRequest.Builder, requestUrl: String): Any? {
    // The token still tells the parser to read BaseApiResponse<String>.
    val type = object : TypeToken<BaseApiResponse<String>>() {}.type
    return sendRequest<Any?>(tag, requestUrl, type, request)
}
