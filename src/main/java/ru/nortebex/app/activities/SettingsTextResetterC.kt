/*
 * Each call overwrites the passed settings' lastModifySubscriptions with an empty string.
 */
package ru.nortebex.app.activities

import app.vpn.AppSettings

object SettingsTextResetterC : (AppSettings) -> Unit {
  override fun invoke(settings: AppSettings) {
    settings.lastModifySubscriptions = ""
  }
}
