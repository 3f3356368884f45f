package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The technical-works alert (AlertBuilder.create) as some rows build it: create(...), then i() shows it. */
object DialogFactory {
    @JvmStatic
    fun create(context: Context, onOk: () -> Unit): Dialog = Dialog(AlertBuilder.create(context, onOk))

    class Dialog(private val alert: AlertBuilder) {
        /** Shows the alert. */
        fun i(): AlertDialog = alert.show()

        fun show(): AlertDialog = i()
    }
}
