// Stand-in for the SDK UI kit's PrimaryButtonInverseView (ru.evtatia.sdk.gui.widget.button, not served): the inverse primary button.
// Only AuthAboutBinding names it, as a view of the SDK's auth_about layout; it draws as a plain Button.
package ru.evtatia.sdk.gui.widget.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class PrimaryButtonInverseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Button(context, attrs)
