// Stand-in for an R8-shortened name: j1.w_2 is androidx.compose.ui.graphics.BlendModeColorFilter (the tint(color, mode) filter).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package j1

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color

/** The native filter is built again by the public constructor from the same colour and mode. */
fun w_2(color: Any?, blendMode: Int, nativeColorFilter: android.graphics.ColorFilter?): BlendModeColorFilter =
    BlendModeColorFilter(Color(lowered.color(color).toULong()), BlendMode(blendMode))
