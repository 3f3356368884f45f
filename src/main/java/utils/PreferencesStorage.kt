package utils

import android.content.Context
import app.utils.SettingUtils

/**
 * The stored values the start-up reads before AppMetrica starts: the device id the app stored at its
 * first device registration (blank on a fresh install).
 */
class PreferencesStorage(private val context: Context) {
    class Stored(val storedId: String)

    fun read(): Stored = Stored(SettingUtils(context).readSettings().lastDeviceId)
}
