/*
 * Wraps the business logic as a plain function over an Out.Builder, so it can be passed wherever a
 * function of that builder type is expected.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input

internal class ActivityNotFoundStatusErrorLambda(
    private val logic: BankListBusinessLogic,
) : (Out.Builder<BankListState, BankListEffect>) -> Unit {

    override fun invoke(dispatcher: Out.Builder<BankListState, BankListEffect>) {
        dispatcher.input {
            // The builder's current state goes to handleState unchanged, with no branching here.
            logic.handleState(dispatcher.state)
        }
    }
}
