// Stand-in for an R8-shortened holder: a1.d_2.a keeps the version string that MainApplication
// writes at start; nothing in the tree reads it.
package a1

object d_2 {
    @JvmField
    var a: String? = null
}
