/*
 * Stores the held ConfigInfo's id as lastConnectionServerId in the AppSettings it is invoked with.
 */
package app.handlers

import app.vpn.AppSettings
import app.vpn.ConfigInfo
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SettingsApplier(private val settings: ConfigInfo) :
    Lambda<Unit>(1), Function1<AppSettings, Unit> {
    override fun invoke(settings: AppSettings) {
        // The this qualifier selects the ConfigInfo field, which the parameter shadows.
        settings.lastConnectionServerId = this.settings.id
    }
}
