// Stand-in for an R8-shortened name: androidx.compose.foundation.layout.e_2 is PaddingKt.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object e_2 {
    private const val K = "androidx.compose.foundation.layout.PaddingKt"

    @JvmStatic fun d(modifier: Modifier, all: Number): Modifier =
        lowered.jvm(K, "padding-3ABfNKs", Modifier::class.java, modifier, lowered.dp(all)) as Modifier

    @JvmStatic fun f(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        lowered.jvm(K, "padding-VpY3zN4\$default", Modifier::class.java,
            modifier, lowered.dp(horizontal), lowered.dp(vertical), mask, null) as Modifier

    @JvmStatic fun h(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        lowered.jvm(K, "padding-qDBjuR0\$default", Modifier::class.java,
            modifier, lowered.dp(start), lowered.dp(top), lowered.dp(end), lowered.dp(bottom), mask, null) as Modifier
}
