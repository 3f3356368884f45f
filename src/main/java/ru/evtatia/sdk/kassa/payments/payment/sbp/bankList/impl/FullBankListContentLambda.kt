/*
 * Function object that registers the logic's store with the builder and adds an output that sends
 * ShortBankListRequested. It checks no loading flag, unlike BankInteractionFinishedLambda, so that
 * output is added on every call.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEvent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

internal class FullBankListContentLambda(
    private val logic: BankListBusinessLogic,
) : (Out.Builder<BankListState, BankListEffect>) -> Unit {

    override fun invoke(dispatcher: Out.Builder<BankListState, BankListEffect>) {
        dispatcher.input(logic.store)
        dispatcher.output {
            logic.send(BankListEvent.ShortBankListRequested)
        }
    }
}
