/*
 * A single shared function object that, applied to settings, sets lastModifyAuthServers to an
 * empty string.
 */
package app.models.coroutines

import app.vpn.AppSettings

/**
 * Settings update that resets [AppSettings.lastModifyAuthServers].
 */
internal object SettingsClearer : ((app.vpn.AppSettings) -> Unit) {
    override fun invoke(settings: AppSettings) {
        settings.lastModifyAuthServers = ""
    }
}
