// Stand-in for an R8-shortened name: o0.y5_2 is androidx.compose.material3.TextKt (a = Text(String)).
package o0

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

object y5_2 {
    /** Lowered Text--4IGK_g: colour and text units may come as value classes or as their raw Long. */
    @JvmStatic
    fun a(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        lowered.jvm(
            "androidx.compose.material3.TextKt", "Text--4IGK_g", String::class.java,
            text, modifier, lowered.color(color), lowered.sp(fontSize), fontStyle, fontWeight, fontFamily,
            lowered.sp(letterSpacing), textDecoration, textAlign, lowered.sp(lineHeight), overflow, softWrap, maxLines,
            minLines, onTextLayout, style, composer, changed, changed1, default,
        )
    }

    @Composable
    fun a(text: String) = Text(text)
}
