/*
 * Clears the last subscription-modification value on the given settings.
 */
package app.handlers

import app.vpn.AppSettings

val clearSettings: (AppSettings) -> Unit = { setting -> setting.lastModifySubscriptions = "" }
