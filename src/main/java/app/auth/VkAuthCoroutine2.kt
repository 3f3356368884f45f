/*
 * Starts VK ID authorization. It reports a click metric, sets the loading flag, and passes a
 * com.vk.id.f_2 instance with a VkAuthCallback to f_2.a. From then on, the callback clears loading
 * on failure.
 */
package app.auth

import android.content.Context
import app.extensions.showToastResId
import app.logging.ErrorLogger
import app.utils2.MetricsReporter
import ru.nortebex.app.R
import ru.nortebex.app.models.AuthModel

suspend fun VkAuthCoroutine2(
    context: Context,
    authModel: AuthModel,
) {
    try {
        MetricsReporter.reportClickEvent("Инициализация перехода на авторизацию с помощью Vkontakte")
        // Loading is set before the SDK call. The callback's failure path and the catch below clear it.
        authModel.loading.value = true
        val auth = com.vk.id.f_2(context)
        val authCodeFlowAuthCallback =
            VkAuthCallback(
                context = context,
                authModel = authModel,
            )
        com.vk.id.f_2.a(auth, authCodeFlowAuthCallback)
    } catch (e: Exception) {
        // An exception while starting is logged, clears the loading flag and shows the auth error
        // toast, so the screen does not stay in a loading state.
        ErrorLogger.logError(e, true)
        authModel.loading.value = false
        context.showToastResId(R.string.error_auth)
    }
}
