/*
 * Shows a thank-you dialog for a rating after an 800 ms delay. On the main thread it picks a light
 * or dark dialog style from the saved theme mode, then shows the thanks message with one OK
 * button. SendRateCoroutine wraps the function as a suspend block taking a CoroutineScope.
 */
package app.handlers

import android.content.Context
import android.content.res.Configuration
import app.device.LooperUtil
import app.utils.SettingUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialogs.DialogButtonListener as DialogClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityMain

internal suspend fun sendRateCoroutine(activity: ActivityMain) {
    delay(800)
    withContext(Dispatchers.Main) {
        val context: Context = activity
        val themeMode = SettingUtils(context).readSettings().themeMode
        // Dark is the default. It is kept for mode 2, and for mode 0 while the system is in night
        // mode; mode 1 gets the light style.
        var dialogTheme = R.style.norteBex_BaseDialog_Dark
        if (themeMode != 2) {
            if (themeMode == 0) {
                LooperUtil.ensureLoopers()
                // Settings are read again after ensureLoopers. If the stored mode changed in the
                // meantime, the fresh value decides: for example a new mode 1 gives light and a
                // new mode 2 gives dark.
                val currentMode = SettingUtils(context).readSettings().themeMode
                // Mode 0 follows the system night mode, mode 2 forces the dark theme
                val light = if (currentMode == 0) {
                    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
                } else {
                    currentMode != 2
                }
                if (light) {
                    dialogTheme = R.style.norteBex_BaseDialog
                }
            } else {
                dialogTheme = R.style.norteBex_BaseDialog
            }
        }
        val builder = MaterialAlertDialogBuilder(context, dialogTheme)
        builder.setMessage(R.string.rate_thank)
        // A failed string lookup is logged and leaves the button with an empty label, so the
        // dialog is still shown.
        val okText = try {
            builder.context.getString(R.string.ok_mes)
        } catch (e: RuntimeException) {
            ErrorLogger.log(e, true)
            ""
        }
        builder.setPositiveButton(okText, DialogClickListener(null))
        builder.create().show()
    }
}

/** sendRateCoroutine as the block SendRateAction launches on the activity's scope. */
class SendRateCoroutine(completion: Any?, private val activity: ActivityMain) : suspend (CoroutineScope) -> Unit {
    /**
     * Invoking runs sendRateCoroutine for the stored activity, whatever scope is passed.
     */
    override suspend fun invoke(scope: CoroutineScope) = sendRateCoroutine(activity)
}
