package app.device

import app.vpn.SafeInfoLiveData

/**
 * The selected server as PageServers reads and writes it: current is the selected config the
 * connect code keeps (StateHolder.repository); ownerId is the user id the automatic pick was made
 * for (-1 until a pick is made). While the account's list is shown (AppState.connected), a pick
 * with no config (the anonymous list's) belongs to no one, so the account's list, when it arrives,
 * replaces it with its first server (and may connect it).
 */
object ServerSelection {
    val current: SafeInfoLiveData
        get() = StateHolder.repository

    var ownerId: Long = -1L
        get() = if (AppState.connected && current.value.configData.isBlank()) -1L else field
}
