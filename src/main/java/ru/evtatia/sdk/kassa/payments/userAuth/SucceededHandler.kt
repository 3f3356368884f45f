/*
 * Runs the business logic effect on scope.a inside scope.b for a FailedState scope.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import gn.b
import ru.evtatia.sdk.march.f0_2

internal class SucceededHandler(
        private val businessLogic: MoneyAuthBusinessLogic
) : (f0_2.a_2<MoneyAuthState.FailedState, MoneyAuthAction>) -> Unit {

    override fun invoke(scope: f0_2.a_2<MoneyAuthState.FailedState, MoneyAuthAction>) {
        scope.b {
            businessLogic.effect(scope.a)
        }
    }
}
