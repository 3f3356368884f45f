package data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.AppState
import app.device.StateHolder
import app.vpn.SafeInfoLiveData

/**
 * The main screen's (MainContent) names for the app-wide flags it observes: alternateColors is the
 * flag the status panel takes as its dark colours (AppState.busy, as MainTopContent hands it to
 * getBlockColors), buttonState AppState.connectedLive (an active subscription, as PageServers sets it), which picks
 * the info icon of the server card.
 */
object AppSettings {
    val alternateColors: LiveData<Boolean>
        get() = AppState.busy

    val buttonState: LiveData<Boolean>
        get() = AppState.connectedLive
}

/**
 * The selected server (StateHolder.repository, the config the connect code keeps) and the
 * restricted (technical works) flag under which connecting is locked (StateHolder.failed).
 */
object ServerRepository {
    val selectedServer: SafeInfoLiveData
        get() = StateHolder.repository

    val connectionLocked: MutableLiveData<Boolean>
        get() = StateHolder.failed
}
