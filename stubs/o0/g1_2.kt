// Stand-in for an R8-shortened name: o0.g1_2 is androidx.compose.material3.IconButtonKt (a = lowered IconButton).
package o0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object g1_2 {
    @JvmStatic
    fun a(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        lowered.jvm(
            "androidx.compose.material3.IconButtonKt", "IconButton", Function0::class.java,
            onClick, modifier, enabled, colors, interactionSource, content, composer, changed, default,
        )
    }
}
