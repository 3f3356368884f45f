/*
 * States of the money auth flow; only Authorize carries data, the strategy used to authorize.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

internal sealed class MoneyAuthState {
    data class Authorize(val authorizeStrategy: AuthorizeStrategy) : MoneyAuthState()
    object RequestingState : MoneyAuthState()
    object SucceededState : MoneyAuthState()
    object FailedState : MoneyAuthState()
}
