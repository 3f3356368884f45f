/*
 * Suspending function that returns the result of the business logic effect for a FailedState
 * scope's a.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.f0_2

internal suspend fun retryFailed(
    businessLogic: MoneyAuthBusinessLogic,
    scope: f0_2.a_2<MoneyAuthState.FailedState, MoneyAuthAction>
) = businessLogic.effect(scope.a)
