/*
 * Routes a view click to one of six actions chosen once by the constructor's integer, and any
 * value outside 0 to 4 falls through to the last. Each action casts the shared target to the type
 * its case expects, so n and target must be paired correctly or the click throws
 * ClassCastException.
 */
package app.handlers

import android.app.Activity
import android.view.View
import ru.nortebex.app.activities.ActivityDevices
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.evtatia.sdk.auth.about.AboutFragment
import ru.evtatia.sdk.auth.email.enter.EmailEnterFragment
import ru.evtatia.sdk.auth.passport.PassportProfileFragment
import ru.evtatia.sdk.kassa.payments.utils.WebViewActivity

/**
 * Click listener whose behaviour is selected by [n]; [target] is the object the click acts on.
 */
class ButtonClickHandler (
    private val target: Any,
    private val n: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Example: n = 7 reaches the else branch and finishes a WebViewActivity with
        // RESULT_CANCELED.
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
        // Case 0 hides the check view, shows the pen view and turns the remove control off; null
        // views are skipped by the safe calls.
        with(target as ActivityDevices) {
            checkView?.visibility = View.GONE
            penView?.visibility = View.VISIBLE
            setRemoveVisible(false)
        }
    }

    private fun deliverResultOp1(v: View) {
        with(target as ActivityPaymentMethod) {
            checkView.visibility = View.VISIBLE
            penView.visibility = View.GONE
            setAllSelected(true)
        }
    }

    private fun deliverResultOp2(v: View) {
        AboutFragment.e(target as AboutFragment, v)
    }

    private fun deliverResultOp3(v: View) {
        EmailEnterFragment.b(target as EmailEnterFragment, v)
    }

    private fun deliverResultOp4(v: View) {
        PassportProfileFragment.b(target as PassportProfileFragment, v)
    }

    private fun deliverResultOp5(v: View) {
        with(target as WebViewActivity) {
            reporterLogger.b(false)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
