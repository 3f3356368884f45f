// Stand-in for the SDK UI kit's ItemImageTagView (ru.evtatia.sdk.gui.widgetV2.list.item_tag, not served): a list row with an image and a tag.
// Only AuthAboutBinding names it, as a view of the SDK's auth_about layout; it draws as a plain FrameLayout.
package ru.evtatia.sdk.gui.widgetV2.list.item_tag

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ItemImageTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
