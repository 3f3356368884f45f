// Stand-in for an R8-shortened name: l2.f0_2 is androidx.compose.ui.text.font.PlatformTypefaces (internal): a = createNamed, b = createDefault.
package l2

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

interface f0_2 {
    fun a(fontInfo: GenericFontFamily, weight: FontWeight, style: Int): Typeface
    fun b(weight: FontWeight, style: Int): Typeface
}
