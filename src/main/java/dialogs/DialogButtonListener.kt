package dialogs

import android.content.DialogInterface

/**
 * The listener of a dialog's single button: [action] runs when it is pressed (null does nothing),
 * then the dialog closes.
 */
class DialogButtonListener(private val action: (() -> Unit)?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action?.invoke()
    }
}
