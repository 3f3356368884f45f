/*
 * A function object that copies a config's `id` into `AppSettings` as the last connection server.
 */
package app.handlers

import app.vpn.AppSettings
import app.vpn.ConfigInfo

class ApplySettingsLambda(
    val settings: ConfigInfo
) : (AppSettings) -> Unit {
    override fun invoke(target: AppSettings) {
        target.lastConnectionServerId = settings.id
    }
}
