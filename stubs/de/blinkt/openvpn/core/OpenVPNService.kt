// Stand-in for ics-openvpn's OpenVPNService, from a native VPN library that no registry serves
// (it needs the openvpn binary and a device's tun interface). It takes the profile the app hands
// it (ProfileManager k_2, found by the intent's profileUUID), goes foreground, reports Connecting,
// then Connected once the management's hold is released (through the app's ServiceStartTask,
// ReceiverRegistrationTask and ReleaseHoldCoroutine), sends traffic figures, and stops on request
// (a(false), g_2.i.a(), stopSelf). No traffic is tunnelled.
package de.blinkt.openvpn.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.VpnService
import android.os.Binder
import android.os.Build
import android.os.IBinder
import app.status.ConnectionStatus
import app.storage.ReceiverRegistrationTask
import app.storage.ReleaseHoldCoroutine
import app.storage.ServiceStartTask
import de.blinkt.openvpn.IVpnBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class OpenVPNService : VpnService() {

    inner class b : Binder(), IVpnBinder {
        override fun e(): OpenVPNService = this@OpenVPNService

        override fun a(replaceConnection: Boolean): Boolean = this@OpenVPNService.a(replaceConnection)
    }

    private val binder = b()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** The registered device-state receiver. */
    @JvmField
    var k: DeviceStateReceiver? = null

    var management: OpenVpnManagementThread? = null
        private set

    override fun onCreate() {
        super.onCreate()
        running = this
    }

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == START_SERVICE) binder else super.onBind(intent)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ServiceStartTask(this, intent ?: Intent(), startId).run()
        return START_NOT_STICKY
    }

    /** The start command: foreground, the profile, Connecting, the management and the receiver. */
    fun M(startId: Int, intent: Intent) {
        startForeground(NOTIFICATION_ID, notification())
        val profile = k_2.get(this, intent.getStringExtra("$packageName.profileUUID"))
            ?: throw IllegalStateException("No profile to start")
        m_2.updateState(ConnectionStatus.Connecting)
        management?.stop()
        val thread = OpenVpnManagementThread(profile, this)
        management = thread
        ReceiverRegistrationTask(k, this, DeviceStateReceiver(thread)).run()
        scope.launch { ReleaseHoldCoroutine(thread).run() }
    }

    /** endVpnService: the management and the receiver go, the state becomes NoProcess. */
    fun D() {
        management?.s("signal SIGINT\n")
        management = null
        k?.let { N(it) }
        m_2.updateState(ConnectionStatus.NoProcess)
        C()
    }

    /** Leaves the foreground and removes the notification. */
    fun C() {
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /** unregisterDeviceStateReceiver */
    fun N(receiver: DeviceStateReceiver) {
        m_2.removeByteCountListener(receiver)
        try {
            unregisterReceiver(receiver)
        } catch (ignored: IllegalArgumentException) {
        }
        if (k === receiver) k = null
    }

    /** stopVPN */
    fun a(replaceConnection: Boolean): Boolean {
        D()
        if (!replaceConnection) stopSelf()
        return true
    }

    override fun onRevoke() {
        a(false)
    }

    override fun onDestroy() {
        if (management != null) D()
        scope.cancel()
        if (running === this) running = null
        super.onDestroy()
    }

    private fun notification(): Notification {
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = getSystemService(NotificationManager::class.java)!!
            if (manager.getNotificationChannel(CHANNEL) == null) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW))
            }
        }
        return Notification.Builder(this, CHANNEL)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(k_2.f?.profileName ?: "OpenVPN")
            .setOngoing(true)
            .build()
    }

    companion object {
        const val START_SERVICE = "de.blinkt.openvpn.START_SERVICE"
        private const val CHANNEL = "openvpn_bg"
        private const val NOTIFICATION_ID = 1506

        /** The service while it exists. */
        @JvmStatic
        @Volatile
        var running: OpenVPNService? = null
            internal set
    }
}
