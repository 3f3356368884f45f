// Stand-in for an R8-shortened name: zj.o_2 is kotlin.text's number conversions
// (StringsKt__StringNumberConversionsKt, see shared/notes/obf-core.md); i = toLongOrNull.
package zj

object o_2 {
    @JvmStatic
    fun i(text: String): Long? = text.toLongOrNull()
}
