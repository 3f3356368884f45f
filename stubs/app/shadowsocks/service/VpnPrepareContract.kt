// Stand-in for the Shadowsocks VPN-permission contract (StartService), from a VPN library no registry serves: asks VpnService.prepare;
// like the core's contract its result is true when the permission was NOT granted (NewConnectListener resets the status then,
// and the VPN request screen shows vpn_permission_denied).
package app.shadowsocks.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract

class VpnPrepareContract : ActivityResultContract<Void?, Boolean>() {
    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? =
        if (VpnService.prepare(context) == null) SynchronousResult(false) else null

    override fun createIntent(context: Context, input: Void?): Intent = VpnService.prepare(context)!!

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode != Activity.RESULT_OK
}
