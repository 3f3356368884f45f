// Stand-in for an R8-shortened name: b.i_2 is an R8 outline of inlined Compose Layout code (i = close a Box/Row/Column).
package b

import androidx.compose.runtime.Composer

object i_2 {
    @JvmStatic
    fun i(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
