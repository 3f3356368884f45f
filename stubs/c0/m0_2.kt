// Stand-in for an R8-shortened name: c0.m0_2 is androidx.compose.runtime.RecomposeScopeImplKt (j = updateChangedFlags).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package c0

object m0_2 {
    @JvmStatic
    fun j(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
