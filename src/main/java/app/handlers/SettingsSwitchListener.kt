/*
 * A switch listener that saves the new checked state through ActivitySettings.editSettings,
 * wrapped in a SettingsUpdater.
 */
package app.handlers

import ru.nortebex.app.activities.ActivitySettings

class SettingsSwitchListener(
    private val settings: ActivitySettings
) : android.widget.CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: android.widget.CompoundButton, networkSupported: Boolean) {
        val activity = settings
        activity.editSettings(ActivitySettings.SettingsUpdater(networkSupported))
    }
}
