/*
 * Holds composable lambdas that render fixed text for the auth screen's login and password labels
 * and its get-code and continue buttons.
 */
package app.auth

import androidx.compose.runtime.Composable
import app.payment.f8_2
import b0.h1_2
import o0.y5_2
import ru.nortebex.app.R

/**
 * Composable-слоты для полей ввода и кнопок экрана авторизации.
 */
internal object AuthLabels {
    /**
     * Only this slot takes its text from a string resource (get_code); the others use literal
     * strings.
     */
    val getCodeButton: @Composable h1_2.() -> Unit = {
        val label = f8_2.J(R.string.get_code)
        y5_2.a(label)
    }

    val loginLabel: @Composable () -> Unit = { y5_2.a("Логин") }
    val passwordLabel: @Composable () -> Unit = { y5_2.a("Пароль") }
    val continueButton: @Composable h1_2.() -> Unit = { y5_2.a("Продолжить") }
}
