/*
 * Actions of the money auth flow; the metrics reducer matches on them, and handlers cast to
 * Authorized or GetTransferData to read their data.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.kassa.payments.metrics.AuthTypeMetric

internal sealed class MoneyAuthAction {
    object StartAction : MoneyAuthAction()
    /**
     * Only typeAuth is non-null, and the reducer reports it directly as a metric.
     */
    data class Authorized(
        val token: String?,
        val userAccount: UserAccount?,
        val tmxSessionId: String?,
        val typeAuth: AuthTypeMetric
    ) : MoneyAuthAction()
    data class GetTransferData(val cryptogram: String) : MoneyAuthAction()
    data class RequireAuth(val isEvtaTiaCouldBeOpened: Boolean) : MoneyAuthAction()
    object RetryAction : MoneyAuthAction()
    object CancelAction : MoneyAuthAction()
}
