/*
 * Works like the provider list call but for SubscribeProviders/GetLastUpdateDate: a builder-made
 * request is sent on the IO dispatcher, and the response, parsed as BaseApiResponse<String>, is
 * emitted once.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// SubscribeProviders/GetLastUpdateDate

internal suspend fun ApiModule.collectProviderImagesLastUpdate(collector: FlowCollector<BaseApiResponse<String>>) {
    val token = this.fetchToken()
    val s = "${token}SubscribeProviders/GetLastUpdateDate"
    val builder = HttpRequest.Builder()
    builder.setUrl(s)
    builder.setMethod(0)
    this.accessToken
    this.accountId
    val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
        val type = object : TypeToken<BaseApiResponse<String>>() {}.type
        // The builder itself, not a built request, is handed to sendRequest together with this
        // module.
        sendRequest<String>("getProviderImagesLastUpdate", s, type, this@collectProviderImagesLastUpdate, builder)
    }
    collector.emit(response)
}
