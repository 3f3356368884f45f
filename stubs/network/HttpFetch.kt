// Stand-in for the Shadowsocks core's connection helper (useCancellable), from a native VPN
// library that no registry serves: runs the block on the connection and always disconnects it.
package network

import java.net.HttpURLConnection

object HttpFetch {
    fun <T> fetch(connection: HttpURLConnection, block: (HttpURLConnection) -> T): T =
        try {
            block(connection)
        } finally {
            connection.disconnect()
        }
}
