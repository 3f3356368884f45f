package app.handlers

import android.content.Context
import dialogs.AlertBuilder
import ru.nortebex.app.R

/**
 * Shows [message] in the app's alert with one OK button, which runs [onOk].
 */
fun Context.showErrorDialog(message: String, onOk: () -> Unit) {
    AlertBuilder(this).apply {
        setTitle(R.string.paywall_pay_fail_title)
        setMessage(message)
        setPositiveButton(R.string.ok_mes, onOk)
        show()
    }
}
