package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import http.RequestBuilders
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model.BaseApiResponse
import app.model.UserSubscriptionInfo
import app.web.HttpRequest

class ApiModule {
    /**
    Отмена продления подписки
     */
    fun cancelFutureSubscription(subscriptionId: Int): Flow<BaseApiResponse<String>> =
        flow {
            val host = "${getBaseUrl()}SubscribeClients/Subscribe_Cancel_Future"

            // The subscription id goes in as a bare JSON number under data_Int.
            val body = """{ "data_Int": $subscriptionId }"""

            val request = RequestBuilders.newBuilder(
                host,
                "Content-Type", "application/json;charset=utf-8",
                "Accept", "application/json"
            ).apply {
                applyAuthHeaders()
                setJsonBody(body)
            }

            // The blocking request runs on the IO dispatcher so the collecting coroutine's thread
            // is not held.
            val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseApiResponse<String>, which erasure would otherwise drop before
                // deserialization.
                val type = object : TypeToken<BaseApiResponse<String>>() {}.type
                sendRequest(
                    methodName = "cancelFutureSubscription",
                    url = host,
                    type = type,
                    request = request
                )
            }
            // Emitting after withContext returns keeps emission in the collector's context, which
            // Flow requires. Emitting inside the IO block would fail at runtime.
            emit(response)
        }

    /**
    Отмена подписки
     */
    fun cancelSubscription(subscriptionId: Int): Flow<BaseApiResponse<String>> =
        flow {
            val host = "${getBaseUrl()}SubscribeClients/Subscribe_Cancel"

            val body = """{ "data_Int": $subscriptionId }"""

            val request = RequestBuilders.newBuilder(
                host,
                "Content-Type", "application/json;charset=utf-8",
                "Accept", "application/json"
            ).apply {
                applyAuthHeaders()
                setJsonBody(body)
            }

            val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
                val type = object : TypeToken<BaseApiResponse<String>>() {}.type
                sendRequest(
                    methodName = "cancelSubscription",
                    url = host,
                    type = type,
                    request = request
                )
            }
            emit(response)
        }

    /**
     * Проверить устройство
     */
    fun checkDevice(
        isFirstPushType: Boolean,
        version: String,
        fcmToken: String,
        deviceType: Int? = 1
    ): Flow<BaseApiResponse<String>> = flow {
        val host = "${getBaseUrl()}Devices/CheckDevice"

        // A blank stored device id is replaced by a new random one and saved
        val serviceList = preferences.load()
        var deviceID = serviceList.lastDeviceId
        if (deviceID.isBlank()) {
            deviceID = UUID.randomUUID().toString()
        }
        // The id is saved back even when unchanged, so every later call sends the same device id.
        serviceList.lastDeviceId = deviceID
        preferences.save(serviceList)

        // The push token type sent is 3 when isFirstPushType is true and 4 otherwise.
        val pushType = if (isFirstPushType) 3 else 4

        val body = """{ "deviceName": "${getUserAgent()}", "deviceID": "$deviceID", "version": "$version", "client_DeviceTypeID": 1, "push_Token": "$fcmToken", "push_Token_Type": $pushType }"""

        val request = RequestBuilders.newBuilder(
            host,
            "Content-Type", "application/json;charset=utf-8",
            "Accept", "application/json"
        ).apply {
            applyAuthHeaders()
            setJsonBody(body)
        }

        val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
            val type = object : TypeToken<BaseApiResponse<String>>() {}.type
            sendRequest(
                methodName = "checkDevice",
                url = host,
                type = type,
                request = request
            )
        }
        emit(response)
    }

    /**
     * Выполняет запрос проверки промокода
     */
    private suspend fun checkPromocodeRequest(
        methodName: String,
        url: String,
        request: HttpRequest.Builder
    ): BaseApiResponse<UserSubscriptionInfo> {
        // Unlike the public calls, this returns the parsed response directly instead of wrapping
        // it in a flow.
        return withContext(Dispatchers.IO) {
            val type = object : TypeToken<BaseApiResponse<UserSubscriptionInfo>>() {}.type

            sendRequest(
                methodName = methodName,
                url = url,
                type = type,
                request = request
            )
        }
    }
}
