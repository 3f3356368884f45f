/*
 * Finishes the out-of-devices activity with RESULT_OK and a CREATE_NEW_ACCOUNT extra set to true,
 * which the caller reads.
 */
package ru.nortebex.app.activities

import android.app.Activity
import android.content.Intent

class CreateAccountAction(private val devices: ActivityOutOfDevices) : () -> Unit {

    override fun invoke() {
        val intent = Intent()
        intent.putExtra("CREATE_NEW_ACCOUNT", true)
        devices.setResult(Activity.RESULT_OK, intent)
        devices.finish()
    }
}
