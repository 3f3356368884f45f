package app.utils

import android.widget.EditText

/**
 * The text a field holds, as a String.
 */
object TextFieldUtils {
    fun getText(editText: EditText): String = editText.text.toString()

    fun textOf(editText: EditText): String = getText(editText)
}
