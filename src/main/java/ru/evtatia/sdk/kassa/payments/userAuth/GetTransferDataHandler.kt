/*
 * Requests transfer data from the business logic's transfer data service with the action's
 * cryptogram, inside scope.b, for a scope of any MoneyAuthState.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import gn.b
import ru.evtatia.sdk.march.f0_2

internal class GetTransferDataHandler(
        private val businessLogic: MoneyAuthBusinessLogic,
        private val action: MoneyAuthAction
) : (f0_2.a_2<MoneyAuthState, MoneyAuthAction>) -> Unit {

    override fun invoke(scope: f0_2.a_2<MoneyAuthState, MoneyAuthAction>) {
        scope.b {
            // The cast throws ClassCastException if action is not GetTransferData.
            businessLogic.transferDataService.getTransferData(
                    (action as MoneyAuthAction.GetTransferData).cryptogram
            )
        }
    }
}
