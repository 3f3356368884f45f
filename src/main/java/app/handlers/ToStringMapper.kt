/*
 * Singleton function that maps a VpnServerData to its id as a string. Its constructor is private,
 * so callers use INSTANCE.
 */
package app.handlers

import app.vpn.VpnServerData

class ToStringMapper private constructor() : (VpnServerData) -> String {
    override fun invoke(data: VpnServerData): String =
        data.id.toString()

    companion object {
        val INSTANCE: ToStringMapper = ToStringMapper()
    }
}
