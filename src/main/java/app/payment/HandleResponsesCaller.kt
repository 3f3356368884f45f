/*
 * Passes a payment method and a dispatcher to the interactor's getOrderScreenData and returns once
 * that call completes.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher

internal suspend fun handleResponsesCaller(
    interactor: OrderScreenInteractor,
    request: PaymentMethod,
    scope: CoroutineDispatcher
) {
    return interactor.getOrderScreenData(
        request = request,
        scope = scope
    )
}
