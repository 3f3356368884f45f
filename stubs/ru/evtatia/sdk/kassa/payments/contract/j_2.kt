// Stand-in for an R8-shortened class of the ru.evtatia payments SDK (not in the tree): the payment
// contract screen, whose g() is its action handler; e(action) takes an action of the screen
// (ActionClickListener's other kind sends a tapped attached card).
package ru.evtatia.sdk.kassa.payments.contract

import androidx.fragment.app.Fragment

class j_2 : Fragment() {
    /** The actions the screen received, in order. */
    val actions = ArrayList<a_2>()

    inner class Actions {
        fun e(action: a_2) {
            actions.add(action)
        }
    }

    fun g() = Actions()
}
