/*
 * Uses the same routing scheme as ButtonClickHandler: the integer picked at construction selects
 * one of six click actions, any value outside 0 to 4 takes the last one, and the target is cast to
 * whatever type that case needs. Cases 2 to 5 hand the target and the clicked view to static
 * methods on SDK classes.
 */
package app.handlers

import android.content.Intent
import android.view.View
import databinding.ActivityPromoCodeBinding
import app.utils2.MetricsReporter
import ru.nortebex.app.activities.ActivityDevices
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.nortebex.app.activities.ActivityPromoCode
import ru.evtatia.sdk.auth.about.AboutFragment
import ru.evtatia.sdk.auth.passport.PassportProfileFragment
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureFragment
import java.util.regex.Pattern

/**
 * Click listener whose behaviour is selected by [n]; [target] is the object the click acts on.
 */
class ClickRouter2(
    private val target: Any,
    private val n: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (n) {
            0 -> deliverResultOp0(v)
            1 -> deliverResultOp1(v)
            2 -> deliverResultOp2(v)
            3 -> deliverResultOp3(v)
            4 -> deliverResultOp4(v)
            else -> deliverResultOp5(v)
        }
    }

    private fun deliverResultOp0(v: View) {
        with(target as ActivityDevices) {
            // Case 0 is the reverse of ButtonClickHandler case 0: the check view is shown, the pen
            // view is hidden and the remove control is enabled.
            checkView?.visibility = View.VISIBLE
            penView?.visibility = View.GONE
            setRemoveVisible(true)
        }
    }

    private fun deliverResultOp1(v: View) {
        with(target as ActivityPromoCode) {
            // With no selected card and a payment result that is present but empty, the user is
            // sent to choose a payment method; a null result goes to the else branch.
            if (selectedCard == null && paymentViewModel.paymentResult.value?.isEmpty() == true) {
                val paymentIntent = Intent(this, ActivityPaymentMethod::class.java)
                startActivity(paymentIntent)
            } else {
                MetricsReporter.reportClickEvent("Инициализация активации тарифа по промокоду")
                // Accepts exactly three groups of four characters joined by hyphens, e.g.
                // ABCD-1234-WXYZ; any other input is ignored after the click metric is sent.
                val promocodePattern = "^.{4}-.{4}-.{4}$"
                val promocode = (binding as ActivityPromoCodeBinding).promocode.promocode
                val filter = Pattern.compile(promocodePattern)
                val matcher = filter.matcher(promocode)
                if (matcher.matches()) {
                    promoCodeViewModel.activatePromo(
                        promocode, ActivityPromoCode.AuthResultHandler(this)
                    )
                }
            }
        }
    }

    private fun deliverResultOp2(v: View) {
        AboutFragment.b(target as AboutFragment, v)
    }

    private fun deliverResultOp3(v: View) {
        PassportProfileFragment.f(target as PassportProfileFragment, v)
    }

    private fun deliverResultOp4(v: View) {
        QrAuthFailureFragment.b(target as QrAuthFailureFragment, v)
    }

    private fun deliverResultOp5(v: View) {
        ru.evtatia.sdk.gui.dialog.a_2.b(target as ru.evtatia.sdk.gui.dialog.a_2, v)
    }
}
