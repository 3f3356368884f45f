/*
 * Loads user-related state for a MainActModel. It launches provider loading on the IO dispatcher
 * in the model's viewModelScope. Then, if the stored session settings report auth, it collects
 * devices, client data and a count from the API into the shared AppState; otherwise it resets that
 * state. Each flow's collect suspends until it completes, so the three fetches run in order, and a
 * failure in one is logged without stopping the next.
 */
package app.models.coroutines

import androidx.lifecycle.viewModelScope
import app.device.AppState
import app.logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.MainActModel

class UserDataCoroutine(private val model: MainActModel) {
    // Starts the background load, then refreshes the user's data only for a logged-in session.
    suspend fun load() = model.viewModelScope.launch(Dispatchers.IO) { LoadProvidersCoroutine.load(model) }.also {
        when (model.session.readSettings().hasAuth()) {
            true -> {
                // Only the device list is collected on the IO dispatcher; the next two flows are
                // collected in the caller's context.
                withContext(Dispatchers.IO) {
                    model.api.getActiveDevices()
                        .onEach { response ->
                            AppState.replaceItems(response.data)
                        }
                        .catch {
                            ErrorLogger.log(it, true)
                        }
                        .collect()
                }
                model.api.getClientData()
                    .onEach { response ->
                        AppState.sessionHolder = response.data
                        // Null data or a null phone becomes an empty string, which the blank check
                        // skips, so the stored phone is kept.
                        val pushKey = (response.data?.getAccountPhone() ?: "")

                        if (pushKey.isNotBlank()) model.session.applySettings {
                            userPhone = pushKey

                            // A value of -1 becomes 0 once a phone is known; any other value is
                            // kept.
                            if (phoneAuthType == -1)
                                phoneAuthType = 0
                        }
                    }
                    .catch {
                        ErrorLogger.log(it, true)
                    }
                    .collect()

                model.api.getMaxAllowedDevices()
                    .onEach { response ->
                        if (response.data != null) {
                            // The count is assigned before posting, so badge observers and
                            // AppState.count agree; null data leaves both unchanged.
                            AppState.count = response.data!!
                            AppState.badgeCount.postValue(AppState.count)
                        }
                    }
                    .catch {
                        ErrorLogger.log(it, true)
                    }
                    .collect()
            }
            false -> {
                // Without auth, the count, badge and device items are cleared.
                AppState.count = 0
                AppState.badgeCount.postValue(AppState.count)
                AppState.replaceItems(null)
            }
        }
    }
}
