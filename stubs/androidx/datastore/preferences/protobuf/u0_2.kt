// Stand-in for an R8-shortened name: u0_2 is an R8 outline of inlined Compose Layout code (e = set the composite key hash).
package androidx.datastore.preferences.protobuf

import androidx.compose.runtime.Composer

object u0_2 {
    @JvmStatic
    fun e(hash: Int, composer: Composer, value: Int, block: Any.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}
