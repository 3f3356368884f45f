/*
 * Refreshes the FAQ by first loading the stored items, then asking the API for the last-update
 * date. The full list is fetched and stored only when that date is non-blank and differs from the
 * one kept in the session settings. Errors from either request are logged, not thrown, and a
 * response that is not a success ends the work with nothing saved.
 */
package app.models.coroutines

import androidx.lifecycle.viewModelScope
import app.logging.ErrorLogger
import app.model.BaseApiResponse
import app.model.FaqData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.nortebex.app.models.FaqModels

suspend fun loadItems(models: FaqModels) {
    models.loadItemsFromDb()
    val flow = models.apiModule.getFaqLastUpdate()
    val mapped = flow.onEach { it: BaseApiResponse<String> ->
        loadFaqList(it, models)
    }
    val excepted = mapped.catch { ErrorLogger.log(exception = it, firebase = true) }
    excepted.collect()
}

private suspend fun loadFaqList(
    it: BaseApiResponse<String>,
    models: FaqModels
) {
    if (it.isSuccess()) {
        // A null date becomes empty, so it exits through the blank check below.
        val lastUpdate = it.data ?: ""
        if (lastUpdate.isBlank()) {
            models.log("Exit, reason date is blank")
        } else {
            if (lastUpdate == models.session.readSettings().lastModifyFaq) {
                models.log("Exit, reason date is compare")
            } else {
                val flow = models.apiModule.getFaqList() as kotlinx.coroutines.flow.Flow<BaseApiResponse<List<FaqData>?>>
                val mapped = flow.onEach { it: BaseApiResponse<List<FaqData>?> ->
                    // The new date is saved once its list has come, so a later call with this date
                    // skips fetching, and a failed one is tried again.
                    if (it.isSuccess()) models.session.applySettings { lastModifyFaq = lastUpdate }
                    // Items are saved even when the response is not a success; a null list is
                    // saved as empty.
                    val items = if (it.data == null) {
                        emptyList<FaqData>()
                    } else {
                        it.data!!
                    }
                    // Saving is launched in viewModelScope and not awaited, so this function can
                    // return before the items are stored.
                    models.viewModelScope.launch { models.saveItems(items) }
                }
                val excepted = mapped.catch { ErrorLogger.log(exception = it, firebase = true) }
                excepted.collect()
            }
        }
    }
}
