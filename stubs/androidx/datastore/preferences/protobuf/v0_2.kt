// Stand-in for an R8-shortened name: v0_2 is an R8 outline of inlined Compose Layout code (d = run the materializer, open a group).
package androidx.datastore.preferences.protobuf

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

object v0_2 {
    @JvmStatic
    fun <T> d(changed: Int, materializer: (SkippableUpdater<T>, Composer, Int) -> Unit, updater: SkippableUpdater<T>, composer: Composer, key: Int) {
        materializer(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
