/*
 * Predicate accepting only servers whose isTypeSupported flag is set.
 */
package app.extensions

import app.vpn.VpnServerData

internal object ProfileSelector : (VpnServerData) -> Boolean {
    override fun invoke(type: VpnServerData): Boolean {
        return type.isTypeSupported
    }
}
