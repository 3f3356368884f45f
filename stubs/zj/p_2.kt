// Stand-in for an R8-shortened name: zj.p_2 is kotlin.text.StringsKt__StringsJVMKt (q = isBlank, u = replace).
package zj

object p_2 {
    @JvmStatic
    fun q(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun u(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}
