/*
 * Quick Settings tile that mirrors the VPN state and opens a fast-start screen when tapped.
 * initConnection creates one VpnConnector lazily, on create and on each start of listening, and
 * registers this service as its listener. onStateChanged then switches the tile between active and
 * inactive. Removing the tile or destroying the service disconnects and drops the connector, so a
 * later initConnection builds a new one.
 */
package ru.nortebex.app.services

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import app.logging.ErrorLogger
import events.ConnectionEvent
import events.ConnectionStats
import listeners.ConnectionListener
import app.logging.Loggable
import ru.nortebex.app.activities.ActivityFastRunVpn
import ru.nortebex.app.activities.ActivityMain
import ru.evsania.shadowsocks.i_2
import app.connection.Connection
import app.status.ConnectionStatus
import app.shadowsocks.service.ProxyMode
import vpn.VpnConnector

internal class QuickStartVpn: TileService(), Loggable, ConnectionListener {
	/**
	 * Null until initConnection succeeds, and again after tile removal, destroy or a failed init;
	 * a non-null value means connect was already called.
	 */
	var connection: VpnConnector? = null

	override fun onError(e: Throwable) {
		Loggable.logThrowable(e)
	}

	override fun onServiceDisconnected() {
	}

	override fun onStartListening() {
		super.onStartListening()
		initConnection()
		try {
			// A missing current state counts as Idle; only Connected changes the tile here, and
			// any other state leaves the tile's existing state before updateTile applies it.
			val stat = Connection.currentState ?: ConnectionStatus.Idle
			Loggable.log(this, Loggable.tagOf(this), "On new state $stat")
			if (stat == ConnectionStatus.Connected) {
				qsTile.state = Tile.STATE_ACTIVE
			}
			qsTile.updateTile()
		} catch (ex: Exception) {
			ErrorLogger.report(ex, true)
		}
	}

	override fun onTileAdded() {
		super.onTileAdded()
		Loggable.log(this, "QuickStartVpnLife", "on tileAdded")
		try {
			connection?.connect(this, this)
		} catch (ex: Exception) {
			ErrorLogger.report(ex, true)
		}
	}

	override fun onTileRemoved() {
		super.onTileRemoved()
		Loggable.log(this, "QuickStartVpnLife", "on tileRemoved")
		connection?.let {
			try {
				it.disconnect(this)
			} catch (ex: Exception) {
				ErrorLogger.report(ex, true)
			}
			connection = null
		}
	}

	override fun onCreate() {
		super.onCreate()
		Loggable.log(this, "QuickStartVpnLife", "on create")
		initConnection()
	}

	fun initConnection() {
		// Guard keeps repeated onStartListening and onCreate calls from creating a second
		// connector.
		if (connection != null)  {
			return
		}
		try {
			i_2.f(application, ActivityMain::class)
			connection = VpnConnector().apply {
				connect(this@QuickStartVpn, this@QuickStartVpn)
			}
		} catch (ex: Exception) {
			//не страшно, инициализация повторится при следующем onStartListening
			connection = null
		}
	}

	override fun onDestroy() {
		try {
			connection?.disconnect(this)
		} catch (ex: Exception) {
			ErrorLogger.report(ex, true)
		}
		// Cleared even when disconnect throws, so the next initConnection starts from scratch.
		connection = null
		super.onDestroy()
		Loggable.log(this, "QuickStartVpnLife", "on destroy")
	}

	override fun onStateChanged(state: ProxyMode, profileName: String?) {
		try {

			// Every mode other than Connected, including in-progress ones, shows the tile as
			// inactive.
			if (state == ProxyMode.Connected) {
				qsTile.state = Tile.STATE_ACTIVE
			} else {
				qsTile.state = Tile.STATE_INACTIVE
			}
			qsTile.updateTile()
		} catch (ex: Exception) {
			ErrorLogger.report(ex, true)
		}
	}

	override fun onEvent(event: ConnectionEvent) {
	}

	override fun onConnecting() {
	}

	override fun onDisconnecting() {
	}

	override fun onStatsUpdated(stats: ConnectionStats) {
	}

	@SuppressLint("StartActivityAndCollapseDeprecated")
	override fun onClick() {
		super.onClick()
		try {
			val intent = Intent(this, ActivityFastRunVpn::class.java)
			// NEW_TASK with CLEAR_TASK starts the fast-run screen in a fresh task, and
			// EXCLUDE_FROM_RECENTS keeps it out of the recent apps list.
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
			// From API 34 the launch goes through an immutable PendingIntent with request code 1;
			// older versions pass the Intent directly.
			if (Build.VERSION.SDK_INT>=34) {
				startActivityAndCollapse(PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE))
			} else {
				startActivityAndCollapse(intent)
			}
		} catch (ex: Exception) {
			ErrorLogger.report(ex, true)
		}
	}
}
