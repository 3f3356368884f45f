/*
 * Takes a response carrying the server's subscription-types version and decides whether the full
 * list must be downloaded. A failed response, a blank version or a version equal to the stored
 * lastModifyAllSubscribes goes straight to model.loadSubscriptionTypes. Otherwise it fetches the
 * list, stores the new version and hands the list to SaveSubscriptionTypesContinuation.
 */
package app.models.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.model.BaseApiResponse
import app.logging.ErrorLogger
import ru.nortebex.app.models.SubscriptionTypesModel

internal class ObserveSubscriptionTypesContinuation(
    private val model: SubscriptionTypesModel,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(it: BaseApiResponse<String>) {
        if (!it.isSuccess()) {
            model.loadSubscriptionTypes(forceRefresh)
            return
        }
        // A null version becomes empty, so the isBlank check below handles it the same way as
        // whitespace.
        val newVersion = it.data ?: ""
        if (newVersion.isBlank()) {
            model.loadSubscriptionTypes(forceRefresh)
            return
        }
        // The stored list is still current, so no download is needed
        if (newVersion == model.scope.readSettings().lastModifyAllSubscribes) {
            model.loadSubscriptionTypes(forceRefresh)
            return
        }

        model.apiModule.getAllSubscribes().onEach {
            if (it.isSuccess()) {
                // The version is stored once its list has come, so a failed download is tried again.
                model.scope.applySettings {
                    lastModifyAllSubscribes = newVersion
                }
                // withContext returns only after the save launched inside its scope finishes.
                withContext(Dispatchers.IO) {
                    SaveSubscriptionTypesContinuation(
                        it.data ?: emptyList(),
                        model,
                        forceRefresh
                    )(this)
                }
            } else {
                model.loadSubscriptionTypes(forceRefresh)
            }
        }
            .catch {
                ErrorLogger.log(it, true)
                model.loadSubscriptionTypes(forceRefresh)
            }
            .collect()
    }
}
