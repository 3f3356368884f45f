// Stand-in for an R8-shortened class of the ru.evtatia payments SDK (not in the tree): a bank card
// attached to the account, as ActionClickListener's other kind hands it on.
package ru.evtatia.sdk.kassa.payments.model

class k0_2(val id: String)
