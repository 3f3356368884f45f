// Stand-in for ics-openvpn's ConfigParser (R8-shortened to b_2), from a native VPN library that no
// registry serves: l(reader) reads an .ovpn text, d() turns it into a VpnProfile; b_2.b_3 is its
// ConfigParseError.
package de.blinkt.openvpn.core

import de.blinkt.openvpn.VpnProfile
import java.io.BufferedReader
import java.io.Reader

class b_2 {
    class b_3(message: String) : Exception(message)

    private val options = LinkedHashMap<String, MutableList<List<String>>>()

    /** parseConfig: options by name; an inline block <tag>…</tag> becomes the option's one argument. */
    fun l(reader: Reader) {
        val lines = BufferedReader(reader).readLines().iterator()
        while (lines.hasNext()) {
            val line = lines.next().trim()
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                val tag = line.substring(1, line.length - 1)
                val body = StringBuilder()
                var closed = false
                while (lines.hasNext()) {
                    val inner = lines.next()
                    if (inner.trim() == "</$tag>") {
                        closed = true
                        break
                    }
                    body.append(inner).append('\n')
                }
                if (!closed) throw b_3("No closing tag found for <$tag>")
                options.getOrPut(tag) { ArrayList() }.add(listOf(tag, body.toString()))
                continue
            }
            val args = line.split(Regex("\\s+"))
            options.getOrPut(args[0]) { ArrayList() }.add(args)
        }
    }

    /** convertProfile: the parsed options as a profile; a remote line needs a host. */
    fun d(): VpnProfile {
        val profile = VpnProfile("converted Profile")
        val defaultPort = options["port"]?.lastOrNull()?.getOrNull(1) ?: "1194"
        val defaultProto = options["proto"]?.lastOrNull()?.getOrNull(1) ?: "udp"
        options["remote"]?.forEach { args ->
            val host = args.getOrNull(1) ?: throw b_3("remote option without a host")
            profile.remotes.add(Triple(host, args.getOrNull(2) ?: defaultPort, args.getOrNull(3) ?: defaultProto))
        }
        options.forEach { (name, list) -> profile.options[name] = list.last().drop(1) }
        return profile
    }
}
