/*
 * Builds a request for SubscribeProviders/GetList by hand with HttpRequest.Builder, sends it on
 * the IO dispatcher and emits the response, parsed as a list of ProviderInfo, once into the
 * collector.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.model.ProviderInfo
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// SubscribeProviders/GetList

internal suspend fun ApiModule.collectProviderImages(collector: FlowCollector<BaseApiResponse<List<ProviderInfo>>>) {
    val token = this.fetchToken()
    // The URL is the value from fetchToken followed directly by the path, so that value must end
    // with any separator the path needs.
    val s = "${token}SubscribeProviders/GetList"
    val builder = HttpRequest.Builder()
    builder.setUrl(s)
    builder.setMethod(0)
    this.accessToken
    this.accountId
    val response: BaseApiResponse<List<ProviderInfo>> = withContext(Dispatchers.IO) {
        val type = object : TypeToken<BaseApiResponse<List<ProviderInfo>>>() {}.type
        sendRequest<List<ProviderInfo>>("getProviderImages", s, type, this@collectProviderImages, builder)
    }
    collector.emit(response)
}
