package ru.nortebex.app.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.database.repo.AnonServersRepoWrapper
import app.database.repo.FileUtils
import app.database.repo.LastUsedRepo
import app.device.AppState
import app.device.RetrySettings
import app.device.ServerConfig
import app.models.coroutines.BaseViewModel
import app.models.coroutines.ServersHandleItemsContinuation
import app.models.coroutines.ServersLoadContinuation
import app.models.coroutines.ServersWithAuthLoader
import app.servers.LastUsedServer
import app.utils.SettingUtils
import app.vpn.SafeListLiveData
import app.vpn.VpnServerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.evsania.api_module.modules.ApiModule

class ServersModel(
    val serversRepo: AnonServersRepoWrapper,
    val apiModule: ApiModule,
    val scope: SettingUtils,
    val cache: FileUtils,
    val resources: LastUsedRepo
) : BaseViewModel() {
    var isLoading: Job? = null
    val serversState = SafeListLiveData<VpnServerData>(null)
    val errorState = SafeListLiveData<VpnServerData>(null)
    val tariffsState = SafeListLiveData<LastUsedServer>(null)

    // The names the Connection tab, the main screen's lifecycle loop and the VPN stop use.

    /** The servers list, as serversState. */
    val servers: SafeListLiveData<VpnServerData>
        get() = serversState

    /** The servers loop's job (isLoading); null while no loop runs. */
    var updateJob: Job?
        get() = isLoading
        set(value) {
            isLoading = value
        }

    /** The recommended servers: the first ServerConfig.serversLimit (remote config) of the list. */
    val locations: LiveData<List<VpnServerData>> = serversState.map { it.take(ServerConfig.serversLimit) }

    /** loadAllServers. */
    fun refresh() = loadAllServers()

    /** reloadServers, as the Connection tab asks for fresh servers. */
    fun pingServers(delayMs: Long) = reloadServers(delayMs)

    /** reloadServers: the lists again after delayMs. */
    fun scheduleRefresh(delayMs: Long) = reloadServers(delayMs)

    /** The model itself, as the Shadowsocks stop step reads the activity's serversModel. */
    val value: ServersModel
        get() = this

    /**
     * Runs on the IO dispatcher with the retry budget from RetrySettings.retryCount, so the item
     * handling can retry up to that count.
     */
    suspend fun syncServers(model: ServersModel, list: List<*>) {
        withContext(Dispatchers.IO, ServersHandleItemsContinuation(null, list, model, RetrySettings.retryCount))
    }

    /** syncServers for this model, as the loaders call it. */
    suspend fun syncServers(list: List<VpnServerData>) = syncServers(this, list)

    /** Loads the lists again after delayMs, once a start or stop has settled. */
    fun reloadServers(delayMs: Long) {
        viewModelScope.launch {
            delay(delayMs)
            loadAllServers()
        }
    }

    fun loadAllServers() {
        viewModelScope.launch {
            // The connection state picks the loader: the authenticated loader when connected, the
            // plain one otherwise. Both run on IO inside viewModelScope, so they stop when the
            // model is cleared.
            if (AppState.connected) {
                withContext(Dispatchers.IO, ServersWithAuthLoader(null, this@ServersModel))
            } else {
                withContext(Dispatchers.IO, ServersLoadContinuation(null, this@ServersModel))
            }
        }
    }

    companion object {
        /** syncServers as LoadAllServersJob calls it, with the model passed in. */
        suspend fun syncServers(model: ServersModel, list: List<VpnServerData>) = model.syncServers(list)
    }
}
