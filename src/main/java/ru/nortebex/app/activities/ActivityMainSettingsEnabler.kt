/*
 * Function object that marks the add-tile dialog as shown in the given AppSettings.
 */
package ru.nortebex.app.activities

import app.vpn.AppSettings

object ActivityMainSettingsEnabler : (AppSettings) -> Unit {
    override fun invoke(p: AppSettings) {
        p.dialogAddTileIsShowed = true
    }
}
