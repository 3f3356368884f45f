/*
 * Routes a view click by the integer kind given at construction, casting the stored object to the
 * type that kind expects; a kind that does not match the object makes the cast throw.
 */
package app.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityAboutApp
import ru.nortebex.app.activities.ActivitySettingsTheme
import ru.evtatia.sdk.auth.api.login.LoginEnterFragment
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccessFragment
import ru.evtatia.sdk.auth.password.enter.PasswordEnterFragment

class ClickDispatcher(
    private val function: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Settings are read inside the activity's lifecycle coroutine; a null result ends the
            // coroutine without applying anything.
            0 -> (function as ActivityAboutApp).lifecycleScope.launch {
                function.AppSettingApplier(function.readSettings() ?: return@launch)
            }
            1 -> {
                (function as ActivitySettingsTheme).sendEvent(ActivitySettingsTheme.ThemeEvent.CLOSE)
                function.finish()
            }
            // Kinds 2, 3 and every other value pass the clicked view to a static member of the
            // matching fragment class.
            2 -> LoginEnterFragment.c(function as LoginEnterFragment, view)
            3 -> AuthFinishingSuccessFragment.c(function as AuthFinishingSuccessFragment, view)
            else -> PasswordEnterFragment.b(function as PasswordEnterFragment, view)
        }
    }
}
