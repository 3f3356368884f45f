/*
 * Requests the ClientNotifications/GetList endpoint and emits its response, parsed as a list of
 * NotificationData, once into the given collector after sending it on the IO dispatcher.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.model.NotificationData
import app.payment.RequestBuilders
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// ClientNotifications/GetList

internal suspend fun ApiModule.collectNotifications(collector: FlowCollector<BaseApiResponse<List<NotificationData>>>) {
    val token = this.fetchToken()
    val s = "${token}ClientNotifications/GetList"
    val request = RequestBuilders.createRequest(s, 0, this)
    val response: BaseApiResponse<List<NotificationData>> = withContext(Dispatchers.IO) {
        // The anonymous TypeToken subclass keeps the full generic type, including the list element
        // type, which erasure would otherwise hide from Gson.
        val type = object : TypeToken<BaseApiResponse<List<NotificationData>>>() {}.type
        sendRequest<List<NotificationData>>("getNotifications", s, type, this@collectNotifications, request)
    }
    collector.emit(response)
}
