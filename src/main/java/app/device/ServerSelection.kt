package app.device

import app.vpn.SafeInfoLiveData

/**
 * The selected server as PageServers reads and writes it: current is the selected config the
 * connect code keeps (StateHolder.repository); ownerId is the user id the automatic pick was made
 * for (-1 until a pick is made).
 */
object ServerSelection {
    val current: SafeInfoLiveData
        get() = StateHolder.repository

    @JvmField
    var ownerId: Long = -1L
}
