package app.extensions

import android.widget.EditText

/** The field's text as a String ("" when it has none), as the server forms read it. */
fun EditText.text(): String = text?.toString() ?: ""

/** Same as [text]: the field's text as a String. */
fun EditText.textString(): String = text()
