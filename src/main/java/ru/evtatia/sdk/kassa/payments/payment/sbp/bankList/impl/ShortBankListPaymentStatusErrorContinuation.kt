/*
 * Suspending step that passes the builder's ShortBankListPaymentStatusErrorEvent state to
 * handleState and returns the effect that call produces.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.march.Out

internal suspend fun shortBankListPaymentStatusErrorContinuation(
    logic: BankListBusinessLogic,
    dispatcher: Out.Builder<BankListState.ShortBankListPaymentStatusErrorEvent, BankListEffect>
): BankListEffect {
    return logic.handleState(dispatcher.state)
}
