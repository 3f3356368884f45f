package app.auth

import app.extensions.showToastResId
import app.logging.ErrorLogger
import com.vk.id.a_2
import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth
import zj.p_2
import ru.evsania.api_module.modules.authWithVk

/**
 * Авторизация через VK: отправляет данные пользователя VK в API
 * и передаёт ответ в ActivityAuth. При ошибке показывает toast и логирует её.
 */
internal suspend fun vkAuthCoroutine(
    activity: ActivityAuth,
    vkAuthData: a_2
) {
    try {
        activity.authModel.loading.i(true)

        val email = vkAuthData.d.g.orEmpty()
        val firstName = vkAuthData.d.c.orEmpty()
        val userId = vkAuthData.b_4

        // Rejected only when p_2.q holds for both email and first name; either one is enough.
        require(!(p_2.q(email) && p_2.q(firstName))) { "Cannot get user info" }
        require(userId > 0) { "UserId is not valid" }

        activity.apiModule.authWithVk(userId.toString(), email, firstName).b(
            AuthResultCollector(activity, email, firstName)
        )
    } catch (catchedError: Exception) {
        // Loading is switched off only on failure; the success path leaves it on.
        activity.authModel.loading.i(false)
        showToastResId(activity, R.string.error_auth)
        ErrorLogger.log(catchedError, true)
    }
}
