// Stand-in for the SDK UI kit's ItemIconView (ru.evtatia.sdk.gui.widgetV2.list.item_icon, not served): a list row with an icon.
// Only AuthAboutBinding names it, as a view of the SDK's auth_about layout; it draws as a plain FrameLayout.
package ru.evtatia.sdk.gui.widgetV2.list.item_icon

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ItemIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
