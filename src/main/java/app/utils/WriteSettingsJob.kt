/*
 * Saves the run count and dialog flag of a PersistStorage snapshot under the same keys that
 * ReadSettingsJob reads.
 */
package app.utils

import app.vpn.PersistStorage
import kotlinx.coroutines.CoroutineScope

class WriteSettingsJob(
    private val scope: CoroutineScope,
    private val settings: SettingsStore,
    private val counts: PersistStorage
) {

    fun run() {
        val editor = settings.prefs.value.edit()
        editor.putInt("runCount", counts.runCount)
        editor.putBoolean("firstDialogIsShow", counts.firstDialogIsShow)
        // apply updates memory at once and writes to disk asynchronously, so any failure goes
        // unreported.
        editor.apply()
    }

}
