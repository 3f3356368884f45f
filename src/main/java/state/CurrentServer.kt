package state

import app.device.StateHolder
import app.vpn.ConfigInfo

/** The selected server (StateHolder.repository) as the Profile tab selects and reads it. */
object CurrentServer {
    fun select(server: ConfigInfo) {
        StateHolder.repository.value = server
    }

    fun selected(): ConfigInfo = StateHolder.repository.value
}
