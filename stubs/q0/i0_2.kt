// Stand-in for an R8-shortened name: q0.i0_2 is androidx.compose.runtime.DisposableEffectResult (a() = dispose()).
package q0

import androidx.compose.runtime.DisposableEffectResult

interface i0_2 : DisposableEffectResult {
    fun a()
    override fun dispose() = a()
}
