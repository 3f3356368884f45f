/*
 * Decides from a modification-date response whether to refetch subscription types. If the date is
 * present and differs from the stored one, it saves the new date, requests all subscriptions and
 * launches subscriptionSaveJob with them in the view model scope. Each early exit and error passes
 * false to loading.
 */
package app.models.coroutines

import androidx.lifecycle.viewModelScope
import app.logging.ErrorLogger
import app.model.BaseApiResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.nortebex.app.models.SubscriptionModel

suspend fun SubscriptionModel.fetchSubscriptionType(response: BaseApiResponse<String>) {
    val model = this
    if (!response.isSuccess()) {
        loading.i(false)
        return
    }
    // Null data becomes an empty string, so the blank check below also covers it.
    val lastModifyDate = response.data ?: ""
    if (lastModifyDate.isBlank()) {
        loading.i(false)
        return
    }
    // Subscription types are only reloaded when the server reports a different modification date
    if (lastModifyDate == scope.settings().lastModifyAllSubscribes) {
        loading.i(false)
        return
    }
    // The date is saved before the fetch, so after a failed fetch a response with the same date
    // skips the reload.
    scope.applySettings { lastModifyAllSubscribes = lastModifyDate }
    apiModule.getAllSubscribes()
        .onEach { response ->
            if (response.isSuccess()) {
                val typesList = response.data ?: listOf()
                model.viewModelScope.launch {
                    subscriptionSaveJob(typesList, model)
                }
            } else {
                loading.i(false)
            }
        }
        .catch { ex ->
            ErrorLogger.log(ex, true)
            loading.i(false)
        }
        .collect()
}
