package dialogs

import android.content.DialogInterface

/**
 * A dialog button's click listener: [action] runs when the button is pressed (null does nothing),
 * then the dialog closes as every AlertDialog button does.
 */
class DialogListener(private val action: (() -> Unit)?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action?.invoke()
    }
}
