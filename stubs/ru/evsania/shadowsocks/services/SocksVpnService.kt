// Stand-in for the Shadowsocks VPN service, from a native VPN library that no registry serves (it
// needs the native proxy and a device's tun interface). It takes the profile the app chose
// (DataStore's profileId), schedules AclSyncer for the rule list its route needs, reports
// Connecting, then Connected, with traffic figures every second (no tun, so no traffic flows),
// through VpnStateHolder, and stops on request (stopRunner, or ShadowsocksCore.stopService). A
// bound client gets the app's ServiceBinder.
package ru.evsania.shadowsocks.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.shadowsocks.service.DataStore
import app.shadowsocks.service.ProxyMode
import app.shadowsocks.service.ServiceBinder
import om.VpnStateHolder
import ru.evsania.shadowsocks.AclSyncer
import ru.evsania.shadowsocks.AppSettings
import ru.evsania.shadowsocks.db.PrivateDatabase

class SocksVpnService : VpnService(), AppSettings {
    override var state: ProxyMode = ProxyMode.Idle
        private set
    override var primaryServer: AppSettings.ProxyInstance? = null
        private set
    override val secondaryServer: AppSettings.ProxyInstance? = null

    private val handler = Handler(Looper.getMainLooper())
    private var binder: ServiceBinder? = null

    private val trafficTask: Runnable = object : Runnable {
        override fun run() {
            val monitor = primaryServer?.tracker ?: return
            monitor.add(0, 0)
            post(VpnStateHolder.traffic, monitor.sample.copy())
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        if (intent?.action != SERVICE_ACTION) return super.onBind(intent)
        return binder ?: ServiceBinder(this).also { binder = it }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        running = this
        val profileId = DataStore.profileId
        if (profileId <= 0) {
            // Nothing to connect: the state goes straight to Stopped.
            stopRunner()
            return START_NOT_STICKY
        }
        startForeground(NOTIFICATION_ID, notification())
        primaryServer = AppSettings.ProxyInstance(AppSettings.ProxyInstance.Info(profileId, null), AppSettings.TrafficMonitor().apply {
            lastElapsed = SystemClock.elapsedRealtime()
        })
        changeState(ProxyMode.Connecting)
        // A route other than "all" needs its rule list: the core has AclSyncer fetch it once a network is up.
        PrivateDatabase.profileDao.getById(profileId)?.route?.takeIf { it != "all" }?.let { route ->
            WorkManager.getInstance(this).enqueueUniqueWork("acl-$route", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<AclSyncer>().setInputData(workDataOf("route" to route))
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build())
        }
        handler.post {
            if (state == ProxyMode.Connecting) {
                changeState(ProxyMode.Connected)
                handler.post(trafficTask)
            }
        }
        return START_NOT_STICKY
    }

    /** Ends the connection: Stopping, then Stopped, and the service stops. */
    fun stopRunner() {
        handler.removeCallbacksAndMessages(null)
        if (state == ProxyMode.Connecting || state == ProxyMode.Connected) changeState(ProxyMode.Stopping)
        primaryServer = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        changeState(ProxyMode.Stopped)
        stopSelf()
        if (running === this) running = null
    }

    override fun onRevoke() = stopRunner()

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        binder?.close()
        if (running === this) running = null
        super.onDestroy()
    }

    private fun changeState(newState: ProxyMode) {
        state = newState
        post(VpnStateHolder.connectionState, newState)
    }

    private fun <T> post(data: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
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
            .setContentTitle("Shadowsocks")
            .setOngoing(true)
            .build()
    }

    companion object {
        const val SERVICE_ACTION = "ru.evsania.shadowsocks.SERVICE"
        private const val CHANNEL = "service-vpn"
        private const val NOTIFICATION_ID = 1507

        /** The service while it runs a connection. */
        @JvmStatic
        @Volatile
        var running: SocksVpnService? = null
            private set
    }
}
