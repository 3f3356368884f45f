/*
 * A one-argument function that sets lastModifySubscriptions to an empty string on the AppSettings
 * it is given.
 */
package app.handlers

import app.vpn.AppSettings
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ClearSettingsLambda2 : Lambda<Unit>(1), Function1<AppSettings, Unit> {

    override fun invoke(settings: AppSettings) {
        settings.lastModifySubscriptions = ""
    }
}
