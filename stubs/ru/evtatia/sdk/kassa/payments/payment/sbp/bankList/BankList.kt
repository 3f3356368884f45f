// Stand-in for the card-payment SDK's SBP bank list (not served): its states, the actions its store
// takes (BankListEffect) and the events it reports to the screen (BankListEvent).
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

import ru.evtatia.sdk.kassa.payments.payment.sbp.k_2.a_2 as Bank

sealed class BankListState {
    object InitialState : BankListState()
    data class FullBankListContentState(val bankList: List<Bank>, val isLoading: Boolean) : BankListState()
    object BankInteractionFinishedEvent : BankListState()
    object ShortBankListPaymentStatusErrorEvent : BankListState()
}

sealed class BankListEffect {
    data class OpenBank(val bankId: String) : BankListEffect()
    object BankInteractionFinished : BankListEffect()
    object PaymentFailed : BankListEffect()
}

sealed class BankListEvent {
    object ShortBankListRequested : BankListEvent()
    data class OpenBankRequested(val bankId: String) : BankListEvent()
}
