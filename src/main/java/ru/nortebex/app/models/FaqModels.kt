/*
 * Keeps the FAQ entries from local storage in the observable items list. On creation it reads
 * every stored row on the IO dispatcher, turns each into a FaqItem and posts the list, while
 * loadFaqItems hands the model to loadItems.
 */
package ru.nortebex.app.models

import androidx.lifecycle.viewModelScope
import app.models.coroutines.BaseViewModel
import app.models.coroutines.loadItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.FaqItem
import app.database.repo.FaqRepoAccess
import ru.evsania.api_module.modules.ApiModule
import app.utils.SettingUtils
import app.vpn.SafeListLiveData

class FaqModels(
    internal val repository: FaqRepoAccess,
    internal val apiModule: ApiModule,
    internal val session: SettingUtils
) : BaseViewModel() {

    val items: SafeListLiveData<FaqItem> = SafeListLiveData()


    init {
        loadItemsFromDb()
    }

    fun loadItemsFromDb() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val table = app.database.repo.FaqGetAllBlock(repository).execute()

                // Fields are passed by position, so this order must match FaqItem's constructor:
                // id, then the English and Russian content, the update date, then the English and
                // Russian names.
                val faqItems = table.map {
                    FaqItem(
                        it.id,
                        it.contentEn,
                        it.contentRu,
                        it.dateUpdate,
                        it.nameEn,
                        it.nameRu
                    )
                }
                items.postValue(faqItems)
            }
        }
    }

    /** Stored items first, then the list from the server when its date changed (loadItems). */
    suspend fun loadFaqItems() = loadItems(this)
}
