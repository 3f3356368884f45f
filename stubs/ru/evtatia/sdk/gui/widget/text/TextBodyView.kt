// Stand-in for the SDK UI kit's TextBodyView (ru.evtatia.sdk.gui.widget.text, not served): body text.
// Only AuthAboutBinding names it, as a view of the SDK's auth_about layout; it draws as a plain TextView.
package ru.evtatia.sdk.gui.widget.text

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class TextBodyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs)
