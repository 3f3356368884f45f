// Stand-in for an R8-shortened name: vg.z_2 is kotlin.collections.EmptyList (a = the instance).
package vg

object z_2 {
    @JvmField
    val a: List<Nothing> = emptyList()
}
