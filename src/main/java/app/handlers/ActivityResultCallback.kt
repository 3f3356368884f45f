/*
 * Routes an activity result to one of two screens chosen by kind: kind 0 treats target as the
 * out-of-devices screen, and any other kind treats it as the VPN request screen, casting the
 * result to match.
 */
package app.handlers

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityOutOfDevices
import ru.evsania.shadowsocks.VpnRequestActivity

class ActivityResultCallback(val target: i.c_2, val kind: Int) : androidx.activity.result.ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> with(target as ActivityOutOfDevices) {
                val res = result as ActivityResult
                // The out-of-devices screen closes only on RESULT_OK; any other result code leaves
                // it open.
                if (res.resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }

            else -> with(target as VpnRequestActivity) {
                val enabled = result as Boolean
                if (enabled) {
                    Toast.makeText(target, R.string.vpn_permission_denied, Toast.LENGTH_LONG).show()
                }
                // finish runs whether or not the toast is shown, so the VPN request screen never
                // stays open once its result arrives.
                finish()
            }
        }
    }
}
