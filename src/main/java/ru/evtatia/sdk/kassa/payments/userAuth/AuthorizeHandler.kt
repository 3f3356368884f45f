/*
 * Handles an Authorize-state scope by passing scope.b a block that runs the business logic effect
 * on scope.a.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import gn.b
import ru.evtatia.sdk.march.f0_2

internal class AuthorizeHandler(
        private val businessLogic: MoneyAuthBusinessLogic
) : (f0_2.a_2<MoneyAuthState.Authorize, MoneyAuthAction>) -> Unit {

    override fun invoke(scope: f0_2.a_2<MoneyAuthState.Authorize, MoneyAuthAction>) {
        scope.b {
            businessLogic.effect(scope.a)
        }
    }
}
