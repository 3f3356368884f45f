// Stand-in for the card-payment SDK's bank-card view (ru.evtatia.sdk.kassa.payments.ui.view.BankCardView),
// which no registry serves. It draws no card form; only its click handler that the app's shared
// click listener calls is here: it runs the action the listener was given.
package ru.evtatia.sdk.kassa.payments.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class BankCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /** A tap on one of the view's buttons: runs [action]. */
        @JvmStatic
        fun f(view: BankCardView, action: () -> Unit, clicked: View?) {
            action()
        }
    }
}
