/*
 * Multiplexes click handling for several screens through one listener. kind chooses the branch and
 * target is cast to the type that branch expects, so a mismatched pair throws ClassCastException
 * on click. Kinds 1 to 3 forward the clicked view to static handlers of auth fragments.
 */
package app.handlers

import android.view.View
import ru.nortebex.app.activities.ActivitySettingsTheme
import ru.evtatia.sdk.auth.api.login.LoginEnterFragment
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccessFragment
import ru.evtatia.sdk.auth.password.enter.PasswordEnterFragment
import ru.evtatia.sdk.kassa.payments.contract.a_2
import ru.evtatia.sdk.kassa.payments.contract.j_2
import ru.evtatia.sdk.kassa.payments.di.module.l_2

class SettingsClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> with(target as ActivitySettingsTheme) {
                // The dark theme is applied through runAction before finish, so it takes effect
                // before the settings screen closes.
                runAction(ActivitySettingsTheme.DarkThemeSetter)
                finish()
            }

            1 -> LoginEnterFragment.b(target as LoginEnterFragment, v)

            2 -> AuthFinishingSuccessFragment.b(target as AuthFinishingSuccessFragment, v)

            3 -> PasswordEnterFragment.c(target as PasswordEnterFragment, v)

            4 -> (target as Function0<*>).invoke()

            else -> (target as j_2).run {
                view?.run { l_2.b(this) }
                g().e(a_2.h_2(null))
            }
        }
    }
}
