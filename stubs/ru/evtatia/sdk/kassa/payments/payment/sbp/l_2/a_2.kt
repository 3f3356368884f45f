// Stand-in for an R8-shortened class of the ru.evtatia payments SDK (not in the tree): a row of the
// SBP bank list, b being the callback a tapped bank's id goes to (adapters.TaggedClickListener's
// last kind); c is its companion, as the caller reads it.
package ru.evtatia.sdk.kassa.payments.payment.sbp.l_2

class a_2(@JvmField val b: (String) -> Unit) {
    companion object {
        @JvmField
        val c = this
    }
}
