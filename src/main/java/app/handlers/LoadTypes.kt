package app.handlers

import app.logging.ErrorLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import ru.nortebex.app.models.SubscriptionTypesModel

/**
 * Asks the server whether this user may still activate a trial (SubscribeClients/Can_ActivateTrial),
 * then syncs the tariff types: trial tariffs when it may, the others when not. A failed or refused
 * answer counts as no trial.
 */
suspend fun loadTypes(model: SubscriptionTypesModel) {
    model.loading.postValue(true)
    val answer = model.apiModule.canActivateTrial()
        .catch { ErrorLogger.log(it, true) }
        .firstOrNull()
    val trial = answer != null && answer.isSuccess() && answer.data == true
    model.syncSubscriptionTypes(trial)
}
