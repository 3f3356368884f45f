/*
 * Works like the VK login but against the Yandex login path. The phone is passed through
 * extractPhoneDigits before it is packed, and one response is emitted each time the flow is
 * collected.
 */
package ru.evsania.api_module.modules

import http.buildRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.model.AuthParams
import app.model.BaseApiResponse

internal fun ApiModule.authWithYandex(
    uid: String,
    email: String,
    phone: String
): Flow<BaseApiResponse<String>> = flow {
        val credentials = AuthParams(uid, email, extractPhoneDigits(phone))
        val fullPath = fetchToken() + "Clients/Yandex_Login"
        val jsonBody = credentials.toJson()

        // Only the content type and accept headers are passed here, and applyAuthHeaders is not
        // called, unlike in the tariff purchase.
        val request = buildRequest(fullPath, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        request.setJsonBody(jsonBody)

        val result = withContext(Dispatchers.IO) {
            post("authWithYandex", request, fullPath)
        }

        emit(result)
}
