/*
 * Records the current epoch time in milliseconds as the settings' first launch time.
 */
package ru.nortebex.app.activities

import java.util.Date
import app.vpn.AppSettings

class SetFirstLaunchTime : (AppSettings) -> Unit {
    override fun invoke(settings: AppSettings) {
        settings.firstLaunchTime = Date().time
    }
}
