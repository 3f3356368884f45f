// Stand-in for the Shadowsocks service connection (ShadowsocksConnection), from a native VPN
// library that no registry serves: connect binds SocksVpnService and passes the service's binder,
// its states (from VpnStateHolder) and its traffic figures to the listener; disconnect ends that.
package vpn

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.lifecycle.Observer
import app.shadowsocks.service.ProxyMode
import listeners.ConnectionListener
import om.VpnStateHolder
import ru.evsania.shadowsocks.services.SocksVpnService
import sn.IShadowsocksService
import sn.TrafficStats

class VpnConnector : ServiceConnection {
    private var listener: ConnectionListener? = null
    private var bound = false
    var service: IShadowsocksService? = null
        private set

    private val stateObserver = Observer<ProxyMode> { state ->
        val target = listener ?: return@Observer
        when (state) {
            ProxyMode.Connecting -> target.onConnecting()
            ProxyMode.Stopping -> target.onDisconnecting()
            else -> {}
        }
        target.onStateChanged(state, VpnStateHolder.profileName.value)
    }

    private val trafficObserver = Observer<TrafficStats> { stats -> listener?.onStatsUpdated(stats) }

    fun connect(context: Context, listener: ConnectionListener) {
        if (this.listener != null) return
        this.listener = listener
        val intent = Intent(context, SocksVpnService::class.java).setAction(SocksVpnService.SERVICE_ACTION)
        bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE)
        onMain {
            VpnStateHolder.connectionState.observeForever(stateObserver)
            VpnStateHolder.traffic.observeForever(trafficObserver)
        }
    }

    fun disconnect(context: Context) {
        onMain {
            VpnStateHolder.connectionState.removeObserver(stateObserver)
            VpnStateHolder.traffic.removeObserver(trafficObserver)
        }
        if (bound) {
            try {
                context.unbindService(this)
            } catch (ignored: IllegalArgumentException) {
            }
            bound = false
        }
        service = null
        listener = null
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val connected = IShadowsocksService.Stub.asInterface(binder) ?: return
        service = connected
        listener?.onEvent(connected)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
        listener?.onServiceDisconnected()
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
