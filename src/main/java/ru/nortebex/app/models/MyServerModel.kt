package ru.nortebex.app.models

import app.models.coroutines.BaseViewModel
import app.models.coroutines.UpdateItemsFromDbContinuation
import app.models.coroutines.RemoveServerCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.models.coroutines.loadServers as loadServersJob
import app.model.UserServer
import app.database.repo.UserServersRepo
import ru.evsania.api_module.modules.ApiModule
import app.utils.SettingUtils
import app.vpn.SafeListLiveData

class MyServerModel(
    internal val apiModule: ApiModule,
    internal val repository: UserServersRepo,
    internal val session: SettingUtils
) : BaseViewModel() {

    val state: SafeListLiveData<UserServer> = SafeListLiveData()
    var loadJob : Job? = null

    companion object {
        /**
         * An extension inside the companion, so it is called on a MyServerModel instance.
         */
        internal suspend fun MyServerModel.loadFromServer(){
            withContext(Dispatchers.IO) {
                // The continuation receives the model and runs on the IO dispatcher.
                UpdateItemsFromDbContinuation(this@loadFromServer)
            }
        }


    }

    // The names the Connection tab (PageServers) uses.

    val myServers: SafeListLiveData<UserServer>
        get() = state

    /** The stored servers (repository) under the name RemoveServerCoroutine uses. */
    internal val repo: UserServersRepo
        get() = repository

    /** Loads the list again after a removal (RemoveServerCoroutine). */
    fun refreshServers() = loadServers()

    /** Removes server (on the API in the default language, then on the device); callback gets the result. */
    suspend fun removeServer(callback: (Boolean) -> Unit, server: UserServer) =
        RemoveServerCoroutine(this, callback, server)

    /** The load flag (BaseViewModel.loading) under the name ActivityMyServerInfo observes. */
    val isLoading
        get() = loading

    /** The load itself, as ActivityMyServers runs it in its own job (loadJob). */
    suspend fun fetchServers() = loadServersJob()

    /** Loads the user's servers (stored, then the server's list when it changed). */
    fun loadServers() {
        viewModelScope.launch { loadServersJob() }
    }
}
