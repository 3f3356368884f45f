/*
 * Keeps notifications in state, loading the stored list on creation. reloadNotifications runs one
 * job at a time. Without auth it refreshes the repository and shows stored data. Otherwise it
 * shows the stored list, then asks the server for its last change date. Only when that date is
 * non-blank and differs from the saved one does it fetch the full list, record the date and save
 * the items. Each exit path clears loading.
 */
package ru.nortebex.app.models

import androidx.lifecycle.viewModelScope
import app.models.coroutines.BaseViewModel
import app.models.coroutines.LoadItemsContinuation
import app.models.coroutines.notificationSaveItemsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import app.model.NotificationData
import app.database.repo.RepoWrapper
import ru.evsania.api_module.modules.ApiModule
import app.utils.SettingUtils
import app.vpn.SafeListLiveData

class NotificationsModel (
    internal val repository: RepoWrapper,
    internal val apiModule: ApiModule,
    private val session: SettingUtils
): BaseViewModel() {

    val state: SafeListLiveData<NotificationData> = SafeListLiveData()

    init{
        loadNotifications()
    }

    fun loadNotifications() {
        viewModelScope.launch {
            LoadItemsContinuation(this@NotificationsModel)
        }
    }

    private var loadJob : Job? = null

    fun reloadNotifications() {

        // Cancelling the previous job stops its pending date or list requests, so overlapping
        // reloads do not both post results.
        loadJob?.cancel()

        loadJob = viewModelScope.launch(Dispatchers.IO) {

            if (!session.readSettings().hasAuth()){
                repository.refreshRepo()
                // loadNotifications only launches a new coroutine, so this returns at once with
                // Unit.
                return@launch loadNotifications()
            }


            loading.postValue(true)
            // Shows the stored list while the server is checked (posted before loading ends).
            LoadItemsContinuation(this@NotificationsModel)

            apiModule.getNotificationLastModifyDate().onEach {
                if (!it.isSuccess()) {
                    loading.postValue(false)
                    return@onEach
                }

                // Null data becomes an empty string and exits at the blank check below.
                val lastModify: String = it.data as String? ?: ""

                if (lastModify.isBlank()){
                    loading.postValue(false)
                    log("Exit, reason date is blank")
                    return@onEach
                }

                // A date equal to the saved one means the stored list is current, so no download
                // follows.
                if (lastModify == session.readSettings().lastModifyNotifications){
                    loading.postValue(false)
                    log("Exit, reason date is compare")
                    return@onEach
                }

                log("Loading items")

                apiModule.getNotifications().onEach { fromServer ->
                    if (!fromServer.isSuccess()) {
                        loading.postValue(false)
                        return@onEach
                    }
                    // The date is recorded as soon as the list response succeeds, before the items
                    // are saved below.
                    session.applySettings { lastModifyNotifications = lastModify }
                    @Suppress("UNCHECKED_CAST")
                    val list = fromServer.data as List<NotificationData>? ?: emptyList()

                    // Saving runs in its own coroutine in viewModelScope, so cancelling loadJob
                    // does not cancel it. Loading ends once the saved list is shown.
                    viewModelScope.launch {
                        notificationSaveItemsCoroutine(this@NotificationsModel, list)
                        loading.postValue(false)
                    }
                }
                    .catch { e ->
                        ErrorLogger.log(e, true)
                        loading.postValue(false)
                    }
                    .collect()
            }
                .catch {
                    // Catches failures of the date request itself, the only path that otherwise
                    // would leave loading set.
                    ErrorLogger.log(it, true)
                    loading.postValue(false)
                }
                .collect()
        }
    }
}
