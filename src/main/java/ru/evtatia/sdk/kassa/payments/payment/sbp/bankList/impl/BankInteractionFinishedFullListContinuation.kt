/*
 * Suspending step that passes the builder's BankInteractionFinishedEvent state to handleState and
 * returns whatever effect that call produces.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.march.Out

internal suspend fun bankInteractionFinishedFullListContinuation(
    logic: BankListBusinessLogic,
    dispatcher: Out.Builder<BankListState.BankInteractionFinishedEvent, BankListEffect>
): BankListEffect {
    return logic.handleState(dispatcher.state)
}
