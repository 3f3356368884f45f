/*
 * On true, passes the controller and "email_start_code" to t4.j_2.j. On false, it builds a dialog
 * with the error_adding_email text and an OK button and shows it, choosing a dark or light style
 * from the saved theme.
 */
package app.auth

import android.content.Context
import android.content.res.Configuration
import app.logging.ErrorLogger
import app.device.LooperUtil
import app.utils.SettingUtils
import dialogs.DialogButtonListener
import ru.nortebex.app.R
import t4.j

class EmailErrorDialogHandler(private val storage: androidx.navigation.NavHostController, private val context: Context) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            t4.j_2.j(storage, "email_start_code")
        } else {
            // Theme 0 follows the system night mode, theme 2 is dark.
            val theme = SettingUtils(context).readSettings().selectedTheme
            val dialogStyle = when (theme) {
                // Theme 0 reads the settings again after LooperUtil.ensureLoopers(). If that
                // second read is still 0, the system night flag decides.
                0 -> {
                    LooperUtil.ensureLoopers()
                    val selectedTheme = SettingUtils(context).readSettings().selectedTheme
                    val isDark = when (selectedTheme) {
                        0 -> {
                            // Example: a night configuration masked with UI_MODE_NIGHT_MASK equals
                            // UI_MODE_NIGHT_YES, so isDark is true and the dark style is used.
                            val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                            uiMode == Configuration.UI_MODE_NIGHT_YES
                        }
                        2 -> true
                        else -> false
                    }
                    if (isDark) R.style.norteBex_BaseDialog_Dark else R.style.norteBex_BaseDialog
                }
                2 -> R.style.norteBex_BaseDialog_Dark
                else -> R.style.norteBex_BaseDialog
            }
            val alertBuilder = wa.b_2(context, dialogStyle)
            alertBuilder.a.f = alertBuilder.a.a.getText(R.string.error_adding_email)
            val okText = try {
                alertBuilder.a.a.getString(R.string.ok_mes)
            } catch (e: RuntimeException) {
                ErrorLogger.logError(e, true)
                ""
            }
            val buttonListener = DialogButtonListener(null)
            alertBuilder.a.g = okText
            alertBuilder.a.h = buttonListener
            alertBuilder.a().show()
        }
    }
}
