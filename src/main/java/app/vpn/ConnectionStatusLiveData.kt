package app.vpn

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.status.ConnectionStatus
import vpn.VpnConnectionManager

/** The connection status (VpnConnectionManager's flow) as LiveData, for the screens that observe it. */
val connectionStatus: LiveData<ConnectionStatus> = VpnConnectionManager.currentStatus.asLiveData()
