/*
 * For RequestingState, passes two blocks to scope.b in this order: first one calling noOpAction,
 * then one running the business logic effect on scope.a.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import gn.b
import ru.evtatia.sdk.march.f0_2

internal class RequestingHandler(
        private val businessLogic: MoneyAuthBusinessLogic
) : (f0_2.a_2<MoneyAuthState.RequestingState, MoneyAuthAction>) -> Unit {

    override fun invoke(scope: f0_2.a_2<MoneyAuthState.RequestingState, MoneyAuthAction>) {
        scope.b {
            noOpAction()
        }
        scope.b {
            businessLogic.effect(scope.a)
        }
    }
}
