/*
 * Reads the active connection's name with readConnectionName on the IO dispatcher. Once
 * withContext returns to the caller's context, it stores the name in the shared MutableState so
 * that readers of that state recompose.
 */
package app.subscription

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.model.VpnConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionNameLoader(
    private val context: Context,
    private val activeConnection: State<VpnConnection?>,
    private val connectionName: MutableState<String>,

) {
    suspend fun load() {
        val name = withContext(Dispatchers.IO) {
            readConnectionName(context, activeConnection)
        }
        connectionName.value = name
    }
}
