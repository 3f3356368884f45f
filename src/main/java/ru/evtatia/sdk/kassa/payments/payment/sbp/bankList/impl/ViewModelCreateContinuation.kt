/*
 * Suspending step that shows the builder's InitialState through the runtime dependencies'
 * showState and returns the effect from that call. Unlike the other continuations, it works on the
 * store dependencies rather than on BankListBusinessLogic.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEvent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

internal suspend fun viewModelCreateContinuation(
    store: RuntimeViewModelDependencies<BankListState, BankListEffect, BankListEvent>,
    dispatcher: Out.Builder<BankListState.InitialState, BankListEffect>
): BankListEffect {
    return store.showState(dispatcher.state)
}
