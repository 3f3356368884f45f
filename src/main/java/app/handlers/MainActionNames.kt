package app.handlers

import app.vpn.AppSettings
import app.vpn.ConfigInfo
import app.vpn.SafeInfoLiveData
import ru.nortebex.app.activities.ActivityMain

// The names the main screen's connect-error dialog (MainErrorDialogCoroutine), its Try again
// button (MainErrorCallback) and its dialog actions (ActivityNavigationAction) call.

/** The connection status goes back to rest (resetConnectionStatus). */
fun ActivityMain.resetConnection() = resetConnectionStatus()

/** Starts the connection with [config] again, the way a server click starts it (launchConnection). */
fun ActivityMain.checkServerStatus(config: ConfigInfo, reconnect: Boolean) = launchConnection(config, reconnect)

/** The selected server's config. */
fun SafeInfoLiveData.currentServer(): ConfigInfo = current()

/** Changes the saved settings with [block] (the activity's applySettings). */
fun ActivityMain.updateSettings(block: (AppSettings) -> Unit) = applySettings(block)
