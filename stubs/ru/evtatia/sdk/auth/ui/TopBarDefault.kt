// Stand-in for the sign-in SDK's TopBarDefault (ru.evtatia.sdk.auth.ui, not served): the screens' top bar.
// Only AuthAboutBinding names it, as a view of the SDK's auth_about layout; it draws as a plain FrameLayout.
package ru.evtatia.sdk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TopBarDefault @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
