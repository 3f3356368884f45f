/*
 * Turns help text into linked text by passing it through a chain of makeLink calls, with each
 * result feeding the next. Operator phrases get intent_start: package targets, and support-chat
 * and profile-path phrases get internal_start: screen keys. Three payment-app phrases are linked
 * only when PackageChecker finds their package installed.
 */
package app.handlers

import app.extensions.makeLink
import app.packages.PackageChecker
import app.state.PaymentState
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.activities.ActivityHelpInfo

// Coroutine for obtaining services text
internal class ObtainServicesCoroutine(private val text: String, private val activity: ActivityHelpInfo) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        // Build service links
        var text2 = makeLink(text, "Мегафон", "intent_start:ru.megafon.mlk")
        text2 = makeLink(text2, "Билайн", "intent_start:ru.beeline.services")
        text2 = makeLink(text2, "МТС", "intent_start:ru.mts.mymts")
        text2 = makeLink(text2, "Теле2", "intent_start:ru.tele2.mytele2")
        text2 = makeLink(text2, "чат поддержки", "internal_start:internal_chat_support")
        // Two spellings of the support-chat phrase map to the same target.
        text2 = makeLink(text2, "Чат с поддержкой", "internal_start:internal_chat_support")

        // Payment methods
        if (text2.contains("Профиль->Подписка->Способ оплаты", false)) {
            text2 = makeLink(text2, "Профиль->Подписка->Способ оплаты", "internal_start:internal_payment_methods")
        } else if (!(PaymentState.subscriptions.value as Collection<*>).isEmpty()) {
            text2 = makeLink(text2, "Профиль->Подписка", "internal_start:internal_subscribe_control")
        }

        // Settings
        text2 = makeLink(text2, "Профиль->Настройки", "internal_start:internal_settings")

        // Check for installed apps
        val packageChecker = activity.apiHelper.value as PackageChecker
        // apiHelper.value must be a PackageChecker, or the cast above throws ClassCastException.
        if (packageChecker.isInstalled("com.idamob.tinkoff.android")) {
            text2 = makeLink(text2, "Tinkoff Pay", "intent_start:com.idamob.tinkoff.android")
        }
        if (packageChecker.isInstalled("ru.mw")) {
            text2 = makeLink(text2, "QIWI", "intent_start:ru.mw")
        }
        if (packageChecker.isInstalled("ru.sberbankmobile")) {
            text2 = makeLink(text2, "SberPay", "intent_start:ru.sberbankmobile")
        }

        return text2
    }
}
