/*
 * Reports, on the IO dispatcher, whether the active network is connected, using the connectivity
 * service from the api module's context.
 */
package app.utils

import android.content.Context
import android.net.ConnectivityManager
import app.logging.save
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.evsania.api_module.modules.ApiModule

internal class NetworkStateJob(
    private val apiModule: ApiModule
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        // Starts true, so if the lookup throws, the error goes to save(true) and the caller still
        // gets true.
        var isConnected = true
        try {
            val connectivityManager =
                apiModule.contextLazy.value.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = connectivityManager.activeNetworkInfo
            // Having no active network gives false.
            isConnected = netInfo?.isConnected ?: false

        } catch(ex: Exception) {
            ex.save(true)
        }
        isConnected
    }
}
