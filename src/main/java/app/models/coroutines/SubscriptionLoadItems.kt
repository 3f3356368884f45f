/*
 * Refreshes subscription data for a SubscriptionModel. It first loads type data on the IO
 * dispatcher, then either clears stored users when there is no auth, or checks the server's
 * last-update date. The subscription list is fetched and handed to subscriptionSaveCoroutine only
 * when that date is non-blank and differs from the stored one. Errors from either flow go to
 * ErrorLogger instead of propagating.
 */
package app.models.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.logging.ErrorLogger
import ru.nortebex.app.models.SubscriptionModel

suspend fun SubscriptionModel.loadItems(refresh: Boolean, updateSettings: Boolean) {
    coroutineScope {
        withContext(Dispatchers.IO) {
            getSubscribeTypeData(this@loadItems, refresh)
        }

        // Without auth, stored user data is dropped and the active subscription is reloaded,
        // skipping every server request.
        if (!scope.settings.hasAuth()) {
            userRepo.removeAll()
            loadActiveSubscription()
            return@coroutineScope
        }


        loadActiveSubscription()

        apiModule
            .getClientSubscriptionLastUpdate()
            .onEach {
                if (!it.isSuccess) return@onEach
                val date = it.data ?: ""

                // A null or blank date is treated as the server having no subscriptions, so local
                // data is cleared.
                if (date.isBlank()) {
                    userRepo.removeAll()
                    loadActiveSubscription()
                    log("Exit, reason date is blank")
                    return@onEach
                }

                // Nothing changed on the server since the last stored update
                if (date == scope.settings.lastModifySubscriptions) {
                    log("Exit, reason date is compare")
                    return@onEach
                }

                // With updateSettings false, the stored date stays unchanged, so the next call
                // fetches again.
                if (updateSettings) scope.applySettings {
                    lastModifySubscriptions = date
                }

                apiModule
                    .getClientSubscription()
                    .onEach { result ->
                        if (!result.isSuccess) return@onEach
                        log("Loaded ${result.data?.joinToString { d -> d.dateEndValue }}")
                        // Saving runs in viewModelScope, outside this coroutineScope, so loadItems
                        // can return before the save finishes.
                        result.data?.let { subscriptions ->
                            viewModelScope.launch { subscriptionSaveCoroutine(this@loadItems, subscriptions) }
                        }
                    }.catch { ErrorLogger.log(it, true) }
                    .collect()
            }
            .catch { ErrorLogger.log(it, true) }
            .collect()
    }
}
