/*
 * Runs the business logic effect on scope.a inside scope.b for an Authorize-state scope, the same
 * steps AuthorizeHandler takes.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import gn.b
import ru.evtatia.sdk.march.f0_2

internal class FailedHandler(
        private val businessLogic: MoneyAuthBusinessLogic
) : (f0_2.a_2<MoneyAuthState.Authorize, MoneyAuthAction>) -> Unit {

    override fun invoke(scope: f0_2.a_2<MoneyAuthState.Authorize, MoneyAuthAction>) {
        scope.b {
            businessLogic.effect(scope.a)
        }
    }
}
