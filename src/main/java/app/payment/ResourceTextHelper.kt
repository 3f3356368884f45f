package app.payment

import android.content.Context

/**
 * Builds [UiText] from string resources and resolves a [UiText] to the string it shows.
 */
object ResourceTextHelper {

    fun resourceText(resId: Int): UiText = UiText.ResourceText(resId, emptyList())

    fun fromResId(resId: Int): UiText = resourceText(resId)

    fun textOf(resId: Int): UiText = resourceText(resId)

    fun resolve(text: UiText, context: Context): String = when (text) {
        is UiText.PlainText -> text.text
        is UiText.ResourceText -> context.getString(text.resId, *text.args.toTypedArray())
    }

    /** A null context (a detached fragment) gives null. */
    fun getText(text: UiText, context: Context?): String? = context?.let { resolve(text, it) }
}
