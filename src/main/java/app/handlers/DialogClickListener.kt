/*
 * Routes view clicks by an integer kind to an untyped target. Kind 0 shows a device-exit
 * confirmation, 1 opens the payment-method screen, 2 and every other value hand the clicked view
 * to static SDK handlers.
 */
package app.handlers

import android.content.Intent
import android.view.View
import ru.nortebex.app.activities.ActivityDevices
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.nortebex.app.activities.ActivityPromoCode
import dialogs.AlertBuilder
import ru.nortebex.app.R
import ru.evtatia.sdk.auth.passport.PassportProfileFragment

/**
 * target is Any so one listener class can serve several hosts; each branch casts it, so a kind
 * paired with the wrong target throws ClassCastException.
 */
class DialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                val activity = target as ActivityDevices
                val builder = AlertBuilder(activity)
                builder.setMessage(R.string.exit_from_device)
                // Confirming runs DevicesRefreshCallback on the devices screen; the negative
                // button is given no callback here.
                builder.setPositiveButton(R.string.exit, DevicesRefreshCallback(activity))
                builder.setNegativeButton(R.string.cancel_mes)
                builder.show()
            }
            1 -> {
                val activity = target as ActivityPromoCode
                val intent = Intent(activity, ActivityPaymentMethod::class.java)
                activity.startActivity(intent)
            }
            2 -> {
                PassportProfileFragment.g(target as PassportProfileFragment, v)
            }
            else -> {
                ru.evtatia.sdk.gui.dialog.a_2.c(target as ru.evtatia.sdk.gui.dialog.a_2, v)
            }
        }
    }
}
