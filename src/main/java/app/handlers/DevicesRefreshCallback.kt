package app.handlers

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityDevices

/** The devices screen's "Sign out of this device?" confirmation: clears the user's data and closes the screen. */
class DevicesRefreshCallback(private val devices: ActivityDevices) : () -> Unit {
    override fun invoke() {
        devices.lifecycleScope.launch { devices.finishAfterExit() }
    }
}
