// Stand-in for the Shadowsocks core's VPN-permission screen (ru.evsania.shadowsocks.VpnRequestActivity, from a VPN
// library no registry serves): on start it asks for the VPN permission through VpnPrepareContract and hands the
// answer to the app's app.handlers.ActivityResultCallback (kind 1), which reports a refusal and closes the screen.
package ru.evsania.shadowsocks

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.handlers.ActivityResultCallback
import app.shadowsocks.service.VpnPrepareContract

class VpnRequestActivity : AppCompatActivity() {
    private val callback = ActivityResultCallback(this, 1)
    private val request = registerForActivityResult(VpnPrepareContract()) { refused -> callback.onActivityResult(refused) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        request.launch(null)
    }
}
