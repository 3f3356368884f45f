// Stand-in for the SberPay SDK's pay button (spay.sdk.view.SPayButton, not served): a plain view that
// opens no payment. Its companion keeps the payment sub-component that the SDK's sheets take their
// presenters from (none until the SDK's DI sets one) and checks the permissions the SDK asks for.
package spay.sdk.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.widget.FrameLayout
import app.payment.PaymentSubComponent

class SPayButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        private val permissions = listOf(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)

        @JvmStatic
        var paymentSubComponent: PaymentSubComponent? = null

        @JvmStatic
        fun clearSubComponent() {
            paymentSubComponent = null
        }

        /** Whether every permission is granted, and the ones that are not. */
        @JvmStatic
        fun checkPermissions(context: Context): Pair<Boolean, List<String>> {
            val missing = permissions.filter {
                context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
            }
            return Pair(missing.isEmpty(), missing)
        }
    }
}
