/*
 * Removes a device record without client auth headers. It reads the stored last device id and
 * stops early if that id or deviceIdent is blank. Otherwise it sends both values as JSON and emits
 * the decoded response.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun ApiModule.removeDeviceTokenNoAuth(deviceIdent: String, collector: FlowCollector<BaseApiResponse<String>>){
    val deviceId = preferences.readSettings().lastDeviceId
    if (deviceId.isBlank() || deviceIdent.isBlank()){
        // Blank input makes no network call, but the collector still gets exactly one value, a
        // BaseApiResponse built from code 3000.
        collector.emit(BaseApiResponse(3000))
        return
    }

    val token = fetchToken()
    val url = token + "DevicesNoReg/DelDeviceNoReg"
    val jsonBody = """{ "deviceID": "${deviceId}", "deviceIdent": "${deviceIdent}" }"""
    val request = HttpRequest.Builder(url)
        .setHeader("Content-Type", "application/json;charset=utf-8")
        .setHeader("Accept", "application/json")
        .setJsonBody(jsonBody)

    val responseType = object : TypeToken<BaseApiResponse<String>>() {}.type
    val response: BaseApiResponse<String> = withContext(Dispatchers.Default){
        sendRequest("", url, responseType, request)
    }
    collector.emit(response)

}
