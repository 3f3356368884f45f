/*
 * Logs in by phone through the support service, handing the API flow and the caller's callback to
 * collectWithResult.
 */
package app.models.coroutines

import app.model.BaseApiResponse
import ru.nortebex.app.models.AuthModel

/**
 * Login by phone with support service
 */
suspend fun AuthModel.loginPhoneSupport(
    phone: String,
    login: String,
    password: String,
    callback: (BaseApiResponse<String>) -> Unit
) {
    collectWithResult(
        apiModule.loginPhoneBySupport(phone, login, password),
        callback
    )
}
