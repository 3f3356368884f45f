// Stand-in for the payment SDK's redirect screen (spay.sdk, not served), the activity that hosts the
// SDK's payment bottom sheets. Only the members the app's click listeners call: a() leaves the
// failed attempt (its sheets are closed, back to the screen), b() closes the payment screen.
// No payment is ever made here.
package spay.sdk

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

open class RedirectActivity : FragmentActivity() {
    fun a() {
        supportFragmentManager.fragments.forEach { (it as? DialogFragment)?.dismiss() }
    }

    fun b() = finish()
}
