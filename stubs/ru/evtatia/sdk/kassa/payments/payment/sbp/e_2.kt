// Stand-in for an R8-shortened name of the card-payment SDK (not served): ru.evtatia.sdk.kassa.payments
// .payment.sbp.e_2 is a screen of its SBP flow, a fragment whose view switcher k shows one of its
// children (l). Only the members the app's callers read.
package ru.evtatia.sdk.kassa.payments.payment.sbp

import android.view.View
import android.widget.ViewAnimator
import androidx.fragment.app.Fragment

open class e_2 : Fragment() {
    lateinit var k: ViewAnimator
    lateinit var l: View
}
