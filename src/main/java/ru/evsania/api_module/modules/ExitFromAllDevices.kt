/*
 * Clears sessions on all devices: builds the URL from the base address fetchToken returns, sends
 * the request on the IO dispatcher and emits the one parsed response.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.payment.RequestBuilders
import com.google.gson.reflect.TypeToken
import app.urls.UrlBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Завершает сеансы на всех устройствах и передаёт ответ в поток.
 */
internal suspend fun FlowCollector<BaseApiResponse<String>>.exitFromAllDevices(module: ApiModule) {
    val baseUrl = module.fetchToken()
    val str = UrlBuilder.build(baseUrl, "Devices/ClearAllDevices")
    val requestBuilder = RequestBuilders.createRequest(str, 0, module)
    val type = object : TypeToken<BaseApiResponse<String>>() {}.type
// The anonymous TypeToken keeps the generic type so the body parses as BaseApiResponse<String>;
// the cast throws on any other result.
val response = withContext(Dispatchers.IO) { module.sendRequest<String>("exitFromAllDevices", str, type, requestBuilder) } as BaseApiResponse<String>
    emit(response)
}
