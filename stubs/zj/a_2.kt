// Stand-in for an R8-shortened name: zj.a_2 is kotlin.text.Charsets (b = UTF_8).
package zj

object a_2 {
    @JvmField
    val b: java.nio.charset.Charset = Charsets.UTF_8
}
