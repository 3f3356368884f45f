/*
 * On the IO dispatcher, keeps servers that are fast, online and of a supported type, then sorts
 * them with ListItemComparator.
 */
package app.extensions

import app.vpn.VpnServerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun List<VpnServerData>.sortMaxAvailable(): List<VpnServerData> {
    return withContext(Dispatchers.IO) {
        this@sortMaxAvailable.asSequence<VpnServerData>()
            .filter(FastServerSelector)
            .filter(OnlineServerSelector)
            .filter(ProfileSelector)
            .sortedWith(ListItemComparator()).toList()
            .asReversed()
    }
}
