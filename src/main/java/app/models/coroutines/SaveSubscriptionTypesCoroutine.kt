/*
 * Replaces the saved tariff list: first every stored entry is removed, then the given tariffs are
 * inserted as DTOs.
 */
package app.models.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.database.repo.TypesInfoRepoAccess
import app.database.repo.TypesInfoInsertBlock
import app.database.repo.TypesInfoRemoveAllBlock
import app.model.SubscribeTypeInfo
import ru.nortebex.app.models.SubscriptionTypesModel

/**
 *  Сохранение информации по тарифам
 */
internal suspend fun SaveSubscriptionTypesCoroutine(
    model: SubscriptionTypesModel,
    list: List<SubscribeTypeInfo>
) {
    val repo: TypesInfoRepoAccess = model.settingsRepo
    val listDto = list.map { it.toDto() }
    // Removal must run before insertion, or the new rows would be deleted too. An empty list
    // leaves the store empty.
    withContext(Dispatchers.IO) {
        TypesInfoRemoveAllBlock(repo).execute()
    }
    withContext(Dispatchers.IO) {
        TypesInfoInsertBlock(repo, listDto).execute()
    }
}
