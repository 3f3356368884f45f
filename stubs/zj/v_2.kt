// Stand-in for an R8-shortened name: zj.v_2 is kotlin.text.StringsKt___StringsKt (l0 = lastOrNull).
package zj

object v_2 {
    @JvmStatic
    fun l0(text: CharSequence): Char? = text.lastOrNull()
}
