/*
 * Registers a device's push token without user authentication, as a cold Flow that emits one
 * response. It first rejects a blank instance id. It then makes sure a persistent device id exists
 * in the module's saved settings, creating it once and reusing it afterwards. Finally it
 * serializes a CheckDeviceNoAuth model and sends it on the IO dispatcher without auth headers.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.model.CheckDeviceNoAuth
import app.net.UrlBuilder
import app.utils.RequestFactory
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.evsania.api_module.utils.FirebaseDatabaseUtils
import java.util.UUID

fun addDeviceTokenNoAuth(
    instanceId: String,
    pushToken: String,
    module: ApiModule,
    deviceTypeFlag: Boolean,
    registrationId: String,
): Flow<BaseApiResponse<String>> {
    return flow {
        // Without an instance id the request is not sent; an error response with code 3000 is emitted instead
        if (instanceId.isBlank()) {
            emit(BaseApiResponse(3000))
            return@flow
        }
        if (pushToken.isBlank()) {
            // A blank push token only records an item through FirebaseDatabaseUtils; the request
            // is still sent afterwards.
            FirebaseDatabaseUtils.getInstance().putTheoryItem(200, 20010218L)
        }
        val base = module.fetchToken()
        val url = UrlBuilder.buildUrl(base, "DevicesNoReg/AddDeviceNoReg")
        val deviceName = module.tokenProvider.getDeviceFullName()
        val name = deviceName + ", Android"
        val settings = module.preferences.readSettings()
        // The stored lastDeviceId is reused, so a random UUID is made only on the first call or
        // after the setting is cleared.
        var uuid = settings.lastDeviceId
        if (uuid.isBlank()) {
            uuid = UUID.randomUUID().toString()
        }
        settings.lastDeviceId = uuid
        // Settings are saved even when the id did not change, so the generated id survives for
        // later calls.
        module.preferences.saveSettings(settings)
        // A true flag sends device type 3, and false sends 4.
        val deviceType = if (deviceTypeFlag) 3 else 4
        // A missing push token is sent as a placeholder value
        val token = if (pushToken.isBlank()) "INVALID" else pushToken
        val model = CheckDeviceNoAuth(name, uuid, instanceId, registrationId, token, deviceType)
        val data = model.toJson()
        // No applyAuthHeaders call is made here, so the request goes out unauthenticated.
        val builder = RequestFactory.newRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        builder.setJsonBody(data)
        val result = withContext(Dispatchers.IO) {
            val type = object : TypeToken<BaseApiResponse<String>>() {}.type
            module.sendRequest<String>("addDeviceTokenNoAuth", url, type, builder)
        }
        emit(result)
    }
}
