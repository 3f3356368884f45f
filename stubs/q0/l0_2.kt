// Stand-in for an R8-shortened name: q0.l0_2 is androidx.compose.runtime.EffectsKt (b = lowered DisposableEffect(k1, k2, effect)).
package q0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

object l0_2 {
    @JvmStatic
    fun b(key1: Any?, key2: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult, composer: Composer) {
        lowered.jvm("androidx.compose.runtime.EffectsKt", "DisposableEffect", Any::class.java, key1, key2, effect, composer, 0)
    }
}
