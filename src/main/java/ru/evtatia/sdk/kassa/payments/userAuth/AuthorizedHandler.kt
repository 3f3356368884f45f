/*
 * Handles SucceededState by storing the Authorized action and then running the business logic
 * effect on scope.a, both inside scope.b.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import gn.b
import ru.evtatia.sdk.march.f0_2

internal class AuthorizedHandler(
        private val businessLogic: MoneyAuthBusinessLogic,
        private val action: MoneyAuthAction
) : (f0_2.a_2<MoneyAuthState.SucceededState, MoneyAuthAction>) -> Unit {

    override fun invoke(scope: f0_2.a_2<MoneyAuthState.SucceededState, MoneyAuthAction>) {
        scope.b {
            // Throws ClassCastException unless the constructor's action is Authorized.
            businessLogic.storeAuthorized(action as MoneyAuthAction.Authorized)
            businessLogic.effect(scope.a)
        }
    }
}
