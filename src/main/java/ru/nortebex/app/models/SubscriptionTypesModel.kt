package ru.nortebex.app.models

import app.database.repo.TypesInfoRepoAccess
import app.model.SubscribeTypeInfo
import app.models.coroutines.BaseViewModel
import app.models.coroutines.ObserveSubscriptionTypesContinuation
import app.models.coroutines.SubscriptionTypesLoadJob
import app.models.coroutines.SubscriptionTypesRefreshError
import app.utils.SettingUtils
import app.vpn.SafeListLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.evsania.api_module.modules.ApiModule

class SubscriptionTypesModel(
    val apiModule: ApiModule,
    val settingsRepo: TypesInfoRepoAccess,
    val scope: SettingUtils
) : BaseViewModel() {
    val typesState = SafeListLiveData<SubscribeTypeInfo>(null)

    suspend fun loadSubscriptionTypes(model: SubscriptionTypesModel, flag: Boolean) {
        withContext(Dispatchers.IO, SubscriptionTypesLoadJob(null, model, flag))
    }

    /**
     * Both emissions and errors are handled by objects that receive the same flag. Errors from the
     * fetch or from the onEach step go to the error handler rather than out of collect.
     */
    suspend fun syncSubscriptionTypes(model: SubscriptionTypesModel, flag: Boolean) {
        model.apiModule.getAllSubscribesLastUpdate()
            .onEach(ObserveSubscriptionTypesContinuation(null, model, flag))
            .catch(SubscriptionTypesRefreshError(null, model, flag))
            .collect()
    }
}
