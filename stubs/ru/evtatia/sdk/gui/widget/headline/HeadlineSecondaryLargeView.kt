// Stand-in for the SDK UI kit's HeadlineSecondaryLargeView (ru.evtatia.sdk.gui.widget.headline, not served): a secondary large headline.
// Only AuthAboutBinding names it, as a view of the SDK's auth_about layout; it draws as a plain TextView.
package ru.evtatia.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class HeadlineSecondaryLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs)
