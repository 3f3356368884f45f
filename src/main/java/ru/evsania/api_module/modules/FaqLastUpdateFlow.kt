/*
 * Requests the date the FAQ content was last updated, from the Android-specific endpoint, and
 * emits the string response once into the collector.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse

internal suspend fun ApiModule.emitFaqLastUpdate(
    collector: FlowCollector<BaseApiResponse<String>>
) {
    val token = fetchToken()
    val path = "${token}Faq/GetLastUpdateDate_Android"
    val httpRequest = HttpRequest.Builder().apply {
        setUrl(path)
        setMethod(0)
    }
    // Read while building the request; neither value is set on it.
    accessToken
    accountId

    val rawResponse = withContext(Dispatchers.IO) {
        val responseType = object : TypeToken<BaseApiResponse<String>>() {}.type
        sendRequest<String>(
            "getFaqLastUpdate",
            path,
            responseType,
            this@emitFaqLastUpdate,
            httpRequest
        )
    } as BaseApiResponse<String>

    // Flow's context preservation rule forbids emitting from another context, which is why emit
    // waits until withContext has returned to the caller's context.
    collector.emit(rawResponse)
}
