/*
 * Blanks lastModifyAuthServers on the given AppSettings whenever it is invoked as a function.
 */
package app.models.coroutines

import app.vpn.AppSettings

object ClearSettingAction : (AppSettings) -> Unit {
    override fun invoke(data: AppSettings) {
        data.lastModifyAuthServers = ""
    }
}
