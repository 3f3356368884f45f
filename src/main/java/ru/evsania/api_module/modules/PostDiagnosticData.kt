/*
 * Runs the request on the IO dispatcher, handing sendRequest the method, URL, builder and a
 * runtime type for BaseApiResponse<String>.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ApiModule.postDiagnosticData(
    method: String,
    resolvedUrl: String,
    request: HttpRequest.Builder,
): BaseApiResponse<String> =
    withContext(Dispatchers.IO) {
        // The anonymous TypeToken subclass keeps the String type argument at runtime, which a
        // plain class literal would erase.
        val stringType: Type = object : TypeToken<BaseApiResponse<String>>() {}.type
        sendRequest(method, resolvedUrl, stringType, request)
    }
