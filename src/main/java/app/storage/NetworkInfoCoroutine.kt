/*
 * Gives the device's active network information on each call, read from the system connectivity
 * service.
 */
package app.storage

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope

class NetworkInfoCoroutine(
    private val receiver: CoroutineScope,
    private val ctx: Context
) {

    // Looks up the currently active network
    operator fun invoke(): NetworkInfo? {
        val conn = ContextCompat.getSystemService(ctx, ConnectivityManager::class.java)
        // Null when the connectivity service can't be obtained or when no network is active.
        return conn?.activeNetworkInfo
    }

}
