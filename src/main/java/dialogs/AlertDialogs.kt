package dialogs

import android.content.Context

/**
 * The technical-work alert (AlertBuilder.create) for screens that close when it is acknowledged:
 * [onDismissListener] runs on its button.
 */
fun buildAlertDialog(context: Context, onDismissListener: () -> Unit): AlertBuilder =
    AlertBuilder.create(context, onDismissListener)
