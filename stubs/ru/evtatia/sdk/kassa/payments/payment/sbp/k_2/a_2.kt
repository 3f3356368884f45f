// Stand-in for an R8-shortened class of the ru.evtatia payments SDK (not in the tree): a bank of
// the SBP bank list, c being its id (what sbp.l_2.a_2's callback gets).
package ru.evtatia.sdk.kassa.payments.payment.sbp.k_2

class a_2(@JvmField val c: String)
