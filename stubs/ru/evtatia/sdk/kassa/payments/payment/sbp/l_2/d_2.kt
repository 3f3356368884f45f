// Stand-in for an R8-shortened class of the ru.evtatia payments SDK (not in the tree): an SBP screen
// action holding b, the callback its button runs (app.payment.ClickListener2's last kind).
package ru.evtatia.sdk.kassa.payments.payment.sbp.l_2

class d_2(@JvmField val b: () -> Unit)
