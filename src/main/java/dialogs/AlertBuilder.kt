package dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ru.nortebex.app.R

/**
 * The app's alert dialogs: a title, a message and up to two buttons, shown with [show].
 */
class AlertBuilder(context: Context) {
    @JvmField
    val builder = AlertDialog.Builder(context)

    fun setTitle(@StringRes title: Int) {
        builder.setTitle(title)
    }

    fun setTitle(title: String) {
        builder.setTitle(title)
    }

    fun setMessage(@StringRes message: Int) {
        builder.setMessage(message)
    }

    fun setMessage(message: String) {
        builder.setMessage(message)
    }

    fun title(@StringRes title: Int) = setTitle(title)

    fun message(@StringRes message: Int) = setMessage(message)

    /** The confirming button; [action] runs when it is pressed, then the dialog closes. */
    @JvmOverloads
    fun setPositiveButton(@StringRes text: Int, action: (() -> Unit)? = null) {
        builder.setPositiveButton(text) { _, _ -> action?.invoke() }
    }

    @JvmOverloads
    fun setPositiveButton(text: String, action: (() -> Unit)? = null) {
        builder.setPositiveButton(text) { _, _ -> action?.invoke() }
    }

    /** The cancelling button; it only closes the dialog unless [action] is given. */
    @JvmOverloads
    fun setNegativeButton(@StringRes text: Int, action: (() -> Unit)? = null) {
        builder.setNegativeButton(text) { _, _ -> action?.invoke() }
    }

    /** A single OK button that closes the dialog. */
    fun setOkButton() {
        builder.setPositiveButton(android.R.string.ok, null)
    }

    fun addOkButton() = setOkButton()

    fun addDefaultButton() = setOkButton()

    /** Readies a plain alert: the OK button. */
    fun create() = setOkButton()

    fun build() = setOkButton()

    fun show(): AlertDialog = builder.show()

    companion object {
        /**
         * The alert shown while the server reports technical work (StateHolder.failed); [onOk]
         * runs when it is acknowledged.
         */
        @JvmStatic
        fun create(context: Context, onOk: () -> Unit): AlertBuilder = AlertBuilder(context).apply {
            setTitle(R.string.tech_work_title)
            setMessage(R.string.tech_work_body)
            setPositiveButton(android.R.string.ok, onOk)
            builder.setCancelable(false)
        }

        @JvmStatic
        fun build(context: Context, onOk: () -> Unit): AlertBuilder = create(context, onOk)

        @JvmStatic
        fun show(context: Context, onOk: () -> Unit): AlertBuilder = create(context, onOk)

        /** The same alert where acknowledging signs the user out ([onExit]). */
        @JvmStatic
        fun createLogoutDialog(context: Context, onExit: () -> Unit): AlertBuilder = create(context, onExit)
    }
}
