// Stand-in for an R8-shortened name: g2.b0_2 is an R8-merged holder; f is TextUnitKt's Int.sp, d is LifecycleOwner.lifecycleScope; l calls a provider (the generated injectors).
package g2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

object b0_2 {
    @JvmStatic fun f(value: Int): TextUnit = value.sp

    /** A provider the generated injectors call for its side effect; its value is dropped. */
    @JvmStatic fun l(provider: () -> Any?): Any? = provider()

    @JvmStatic fun d(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
