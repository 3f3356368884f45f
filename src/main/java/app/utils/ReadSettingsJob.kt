/*
 * Builds a PersistStorage snapshot from shared preferences, using a run count of 0 and false for
 * firstDialogIsShow when those keys are missing.
 */
package app.utils

import app.vpn.PersistStorage
import kotlinx.coroutines.CoroutineScope

class ReadSettingsJob(
    private val scope: CoroutineScope,
    private val settings: SettingsStore
) {

    fun run(): PersistStorage {
        val persistStorage = PersistStorage(
            settings.prefs.value.getInt("runCount", 0),
            settings.prefs.value.getBoolean("firstDialogIsShow", false)
        )
        return persistStorage
    }
}
