// Stand-in for an R8-shortened name: h0.c3_2 is an R8-merged holder; t() is androidx.compose.runtime.ComposablesKt.invalidApplier().
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package h0

object c3_2 {
    @JvmStatic
    fun t() = androidx.compose.runtime.invalidApplier()
}
