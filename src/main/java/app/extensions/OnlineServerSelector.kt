/*
 * Predicate accepting only servers whose isOnline flag is set.
 */
package app.extensions

import app.vpn.VpnServerData

internal object OnlineServerSelector : (VpnServerData) -> Boolean {
    override fun invoke(type: VpnServerData): Boolean {
        return type.isOnline
    }
}
