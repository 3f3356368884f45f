// Stand-in for an R8-shortened class of the ru.evtatia payments SDK (not in the tree): the payment
// contract screen's actions; h_2 is "pay with this attached card".
package ru.evtatia.sdk.kassa.payments.contract

import ru.evtatia.sdk.kassa.payments.model.k0_2

sealed class a_2 {
    class h_2(val card: k0_2) : a_2()
}
