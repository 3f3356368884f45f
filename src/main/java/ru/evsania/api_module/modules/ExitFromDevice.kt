/*
 * Removes one device's session: turns the device into a JSON body, posts it with JSON and auth
 * headers on the IO dispatcher and emits the one parsed response.
 */
package ru.evsania.api_module.modules

import app.model.ActiveDeviceInfo
import app.model.BaseApiResponse
import app.urls.UrlBuilder
import app.utils.JsonRequests
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Завершает сеанс на указанном устройстве и передаёт ответ в поток.
 */
internal suspend fun FlowCollector<BaseApiResponse<String>>.exitFromDevice(
    module: ApiModule,
    device: ActiveDeviceInfo,
) {
    val baseUrl = module.fetchToken()
    val url = UrlBuilder.build(baseUrl, "Devices/RemoveDevice")
    // The body is the JSON of the form that toExitFromDevice builds from the device.
    val hexId = device.toExitFromDevice().toJson()
    val request = JsonRequests.create(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
    module.applyAuthHeaders(request)
    request.setJsonBody(hexId)
    val type = object : TypeToken<BaseApiResponse<String>>() {}.type
val response = withContext(Dispatchers.IO) { module.sendRequest<String>("exitFromDevice", url, type, request) } as BaseApiResponse<String>
    // Emit runs after withContext returns, because a flow may not emit from another coroutine
    // context.
    emit(response)
}
