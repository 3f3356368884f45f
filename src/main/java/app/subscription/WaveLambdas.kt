/*
 * Holds three prebuilt composable lambdas for lazy-list items. They differ only in the float
 * passed with Modifier to the same helper pair: 24, 32 and 64. Each lambda is created once with
 * the object, so every use gets the same instance, and each passes currentComposer explicitly.
 */
package app.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

internal object WaveLambdas {

    val spacerContent24: @Composable LazyItemScope.() -> Unit = {
        androidx.appcompat.widget.o_2.b(
            androidx.compose.foundation.layout.f_2.e(Modifier, 24f),
            currentComposer
        )
    }

    val spacerContent32: @Composable LazyItemScope.() -> Unit = {
        androidx.appcompat.widget.o_2.b(
            androidx.compose.foundation.layout.f_2.e(Modifier, 32f),
            currentComposer
        )
    }

    val spacerContent64: @Composable LazyItemScope.() -> Unit = {
        androidx.appcompat.widget.o_2.b(
            androidx.compose.foundation.layout.f_2.e(Modifier, 64f),
            currentComposer
        )
    }
}
