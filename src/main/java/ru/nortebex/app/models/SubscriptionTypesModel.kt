package ru.nortebex.app.models

import app.database.repo.TypesInfoRepoAccess
import app.model.SubscribeTypeInfo
import app.models.coroutines.BaseViewModel
import app.models.coroutines.ObserveSubscriptionTypesContinuation
import app.models.coroutines.subscriptionTypesLoadJob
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
        withContext(Dispatchers.IO) { subscriptionTypesLoadJob(model, flag) }
    }

    /**
     * Both emissions and errors are handled by objects that receive the same flag. Errors from the
     * fetch or from the onEach step go to the error handler rather than out of collect.
     */
    // The forms the coroutines call on the model itself; a refresh after a failure loads the stored types.
    suspend fun loadSubscriptionTypes(flag: Boolean) = loadSubscriptionTypes(this, flag)

    suspend fun syncSubscriptionTypes(flag: Boolean) = syncSubscriptionTypes(this, flag)

    suspend fun refreshSubscriptionTypes(flag: Boolean) = loadSubscriptionTypes(this, flag)

    suspend fun syncSubscriptionTypes(model: SubscriptionTypesModel, flag: Boolean) {
        model.apiModule.getAllSubscribesLastUpdate()
            .onEach { ObserveSubscriptionTypesContinuation(model, flag)(it) }
            .catch { SubscriptionTypesRefreshError(model, flag).invoke(this, it) }
            .collect()
    }
}
