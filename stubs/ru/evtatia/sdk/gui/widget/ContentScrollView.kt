// Stand-in for the SDK UI kit's ContentScrollView (ru.evtatia.sdk.gui.widget, not served): the scroll
// container that ScrollContentBinding keeps as its root; it scrolls as a plain ScrollView.
package ru.evtatia.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ContentScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs)
