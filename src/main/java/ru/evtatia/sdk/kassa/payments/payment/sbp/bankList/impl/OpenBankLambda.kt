/*
 * Function object for a single bank. It registers the logic's store, adds an output that sends
 * OpenBankRequested with the bank id given at construction, and then notifies the interactor.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEvent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

internal class OpenBankLambda(
    private val logic: BankListBusinessLogic,
    private val bankId: String,
) : (Out.Builder<BankListState, BankListEffect>) -> Unit {

    override fun invoke(dispatcher: Out.Builder<BankListState, BankListEffect>) {
        dispatcher.input(logic.store)
        dispatcher.output {
            logic.send(BankListEvent.OpenBankRequested(bankId))
        }
        // Runs directly during invoke, not inside the output block.
        logic.interactor.onBankOpened()
    }
}
