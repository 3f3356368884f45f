/*
 * Predicate accepting only servers whose isFast flag is set.
 */
package app.extensions

import app.vpn.VpnServerData

internal object FastServerSelector : (VpnServerData) -> Boolean {
    override fun invoke(type: VpnServerData): Boolean {
        return type.isFast
    }
}
