// Stand-in for the Shadowsocks core's DataStore, from a native VPN library that no registry serves:
// publicStore holds the settings rows (profileId: the profile to connect) and tells its listeners
// which key changed. ShadowsocksPreferences.instance is the same store under the names other
// callers use (pairDao, notifyChanged).
package app.shadowsocks.service

import ru.evsania.shadowsocks.db.KeyValuePair
import java.util.concurrent.CopyOnWriteArrayList

object DataStore {
    @JvmStatic
    val publicStore = PublicStore()

    /** The id of the profile to connect, 0 when none was chosen. */
    @JvmStatic
    val profileId: Long
        get() = publicStore.kvPairDao["profileId"]?.long ?: 0

    class PublicStore {
        val kvPairDao = KeyValuePair.Dao()
        private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

        val pairDao: KeyValuePair.Dao
            get() = kvPairDao

        fun registerChangeListener(listener: (String) -> Unit) {
            listeners.add(listener)
        }

        fun unregisterChangeListener(listener: (String) -> Unit) {
            listeners.remove(listener)
        }

        fun fireChangeListener(key: String) {
            listeners.forEach { it(key) }
        }

        fun notifyChanged(key: String) = fireChangeListener(key)
    }
}

object ShadowsocksPreferences {
    @JvmStatic
    val instance: DataStore.PublicStore
        get() = DataStore.publicStore
}
