// Stand-in for ics-openvpn's VpnProfile, from a native VPN library that no registry serves: the
// profile the config parser builds from an .ovpn text and the service connects with.
package de.blinkt.openvpn

import android.content.Context
import ru.nortebex.app.R
import java.util.UUID

class VpnProfile(var name: String) {
    var uuid: UUID = UUID.randomUUID()
    var version: Int = 0
    var username: String? = null
    var password: String? = null
    var packageName: String? = null
    var profileId: String? = null
    var profileName: String = name
    var externalApi: Boolean = false

    /** The servers of the config's remote lines: host, port and protocol. */
    val remotes: MutableList<Triple<String, String, String>> = ArrayList()

    /** Options of the config the stand-in keeps as they were given. */
    val options: MutableMap<String, List<String>> = LinkedHashMap()

    var userName: String?
        get() = username
        set(value) {
            username = value
        }

    /** R.string.no_error_found when the profile can be started, else the string id of the fault. */
    fun validate(context: Context): Int =
        if (remotes.isEmpty()) R.string.no_remote_defined else R.string.no_error_found
}
