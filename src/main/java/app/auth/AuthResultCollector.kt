/*
 * Passes each auth response it receives to ActivityAuth.handleAuthResult, along with the fixed
 * value 4 and the login and password it was built with.
 */
package app.auth

import app.model.BaseApiResponse
import app.model.UserSubscriptionInfo
import ek.f_2
import ru.nortebex.app.compose.auth.ActivityAuth

/**
 * Передаёт ответ авторизации через VK в ActivityAuth.
 */
internal class AuthResultCollector(
    private val activity: ActivityAuth,
    private val login: String,
    private val password: String
) : f_2<BaseApiResponse<String>> {
    override suspend fun a(value: BaseApiResponse<String>) {
        activity.handleAuthResult(value, 4, login, password)
    }
}
