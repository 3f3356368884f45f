package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.model.UserSubscriptionInfo
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Выполняет запрос проверки промокода
 */
private suspend fun ApiModule.checkPromocodeRequest(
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
