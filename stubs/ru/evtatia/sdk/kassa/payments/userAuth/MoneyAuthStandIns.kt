// Stand-in for the card-payment SDK's sign-in to the payer's wallet (not served): its business
// logic never signs anyone in; every step ends in the failed state, so no payment can follow.
package ru.evtatia.sdk.kassa.payments.userAuth

import kotlinx.coroutines.awaitCancellation
import ru.evtatia.sdk.march.f0_2

/** How the wallet sign-in would be done. */
sealed class AuthorizeStrategy {
    object InApp : AuthorizeStrategy()
    object InWallet : AuthorizeStrategy()
}

/** A source that yields no action (it waits until its store is closed). */
internal suspend fun <A> noOpAction(): A = awaitCancellation()

/** Gives the cryptogram no transfer data: the sign-in is cancelled. */
internal class TransferDataService {
    suspend fun getTransferData(cryptogram: String): MoneyAuthAction = MoneyAuthAction.CancelAction
}

internal class MoneyAuthBusinessLogic(
    val transferDataService: TransferDataService = TransferDataService(),
) : (MoneyAuthState, MoneyAuthAction) -> f0_2<MoneyAuthState, MoneyAuthAction> {
    /** The last sign-in reported; kept, never used to pay. */
    var authorized: MoneyAuthAction.Authorized? = null
        private set

    override fun invoke(state: MoneyAuthState, action: MoneyAuthAction): f0_2<MoneyAuthState, MoneyAuthAction> =
        when (action) {
            MoneyAuthAction.StartAction, MoneyAuthAction.RetryAction -> f0_2(MoneyAuthState.RequestingState) { }
            else -> f0_2(MoneyAuthState.FailedState) { }
        }

    fun storeAuthorized(action: MoneyAuthAction.Authorized) {
        authorized = action
    }

    /** The next action of a state: the wallet never answers, so it is a cancel. */
    suspend fun effect(state: MoneyAuthState): MoneyAuthAction = MoneyAuthAction.CancelAction
}
