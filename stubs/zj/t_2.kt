// Stand-in for an R8-shortened name: zj.t_2 is kotlin.text.StringsKt__StringsKt (B, z = contains).
package zj

object t_2 {
    @JvmStatic
    fun B(text: CharSequence, other: CharSequence): Boolean = text.contains(other)

    @JvmStatic
    fun z(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
