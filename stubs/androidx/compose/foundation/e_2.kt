// Stand-in for an R8-shortened name: androidx.compose.foundation.e_2 is ClickableKt (c = the clickable $default bridge).
package androidx.compose.foundation

import androidx.compose.ui.Modifier

object e_2 {
    @JvmStatic fun c(modifier: Modifier, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
        lowered.jvm("androidx.compose.foundation.ClickableKt", "clickable-XHw0xAI\$default", Modifier::class.java,
            modifier, true, onClickLabel, null, onClick, mask, null) as Modifier
}
