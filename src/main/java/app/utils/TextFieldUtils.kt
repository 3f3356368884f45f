package app.utils

import android.widget.EditText
import format.formatAmount as formatMinorAmount
import format.formatPhone

/**
 * The text a field holds, as a String.
 */
object TextFieldUtils {
    fun getText(editText: EditText): String = editText.text.toString()

    fun textOf(editText: EditText): String = getText(editText)

    /** A stored phone as the phone field shows it, "+<code> XXX XXX XXXX" (formatPhone). */
    fun trimTo(phone: String, code: String): String = formatPhone(phone, code)

    /** An amount in minor units as the payment sheets show it (format.formatAmount). */
    fun formatAmount(amount: Long): String = amount.formatMinorAmount()
}
