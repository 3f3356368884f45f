/*
 * On a true result this navigates to the phone_start_code route. On false it shows a Material
 * alert dialog with the phone-adding error message and a single OK button. The dialog style comes
 * from the theme setting, and the system-follow setting is resolved against the current night
 * mode.
 */
package app.auth

import android.content.Context
import android.content.res.Configuration
import androidx.navigation.NavHostController
import app.device.LooperUtil
import app.logging.ErrorLogger
import app.utils.SettingUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialogs.DialogListener
import ru.nortebex.app.R

class ErrorDialogCallback(
    private val navController: NavHostController,
    private val context: Context,
) : Function1<Boolean, Unit> {
    /**
     * The dialog is built and shown in this same call, so it needs a Context that can display a
     * window.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            navController.navigate("phone_start_code")
        } else {
            // Theme setting: 0 follows the system night mode, 2 is dark, anything else is light
            val style: Int =
                when (SettingUtils(context).readSettings().theme) {
                    2 -> R.style.norteBex_BaseDialog_Dark

                    // The setting is read a second time here. Only if that second read is still 0
                    // does the system uiMode decide. For example, a night-mode uiMode gives the
                    // dark dialog style.
                    0 -> {
                        LooperUtil.ensureLoopers()
                        val theme = SettingUtils(context).readSettings().theme
                        val isLight =
                            if (theme == 0) {
                                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
                            } else {
                                // This branch is reached only if the second read returned
                                // something other than 0. In that case any value except 2 counts
                                // as light.
                                theme != 2
                            }
                        if (isLight) {
                            R.style.norteBex_BaseDialog
                        } else {
                            R.style.norteBex_BaseDialog_Dark
                        }
                    }

                    else -> R.style.norteBex_BaseDialog
                }
            val builder = MaterialAlertDialogBuilder(context, style)
            builder.setMessage(context.getText(R.string.error_adding_phone))
            builder.setPositiveButton(
                try {
                    context.getString(R.string.ok_mes)
                } catch (e: RuntimeException) {
                    // If the OK label cannot be loaded, the exception is logged and the button
                    // gets an empty label, so the dialog is still shown.
                    ErrorLogger.logError(e, true)
                    ""
                },
                DialogListener(null),
            )
            val dialog = builder.create()
            dialog.show()
        }
    }
}
