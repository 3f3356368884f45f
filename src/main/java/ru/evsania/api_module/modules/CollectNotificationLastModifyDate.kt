/*
 * Requests the ClientNotifications/GetLastEventDate endpoint and emits its response, parsed as
 * BaseApiResponse<String>, exactly once into the given collector, with the sending done on the IO
 * dispatcher.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.payment.RequestBuilders
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// ClientNotifications/GetLastEventDate

internal suspend fun ApiModule.collectNotificationLastModifyDate(collector: FlowCollector<BaseApiResponse<String>>) {
    val token = this.fetchToken()
    val s = "${token}ClientNotifications/GetLastEventDate"
    val request = RequestBuilders.createRequest(s, 0, this)
    val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
        val type = object : TypeToken<BaseApiResponse<String>>() {}.type
        sendRequest<String>("getNotificationLastModifyDate", s, type, this@collectNotificationLastModifyDate, request)
    }
    // Emitting after withContext returns keeps the emission in the collector's own context, which
    // Flow requires; emitting inside the IO block would fail.
    collector.emit(response)
}
