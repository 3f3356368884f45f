// Stand-in for the Shadowsocks core's profile (its Room entity), from a native VPN library that no
// registry serves: the fields the app's ss:// parser (ProfileUriParser) fills and the connect code
// stores (id, userOrder), and fromUrl / findAllUrls, which find every ss:// link in a text and
// parse each with ProfileUriParser, dropping the ones it rejects.
package app.profile

import java.io.Serializable

class Profile : Serializable {
    var id: Long = 0
    var name: String? = ""
    var host: String = ""
    var port: Int = 8388
    var password: String = ""
    var method: String = "aes-256-cfb"
    var plugin: String? = null
    var userOrder: Long = 0

    /** Which addresses go through the proxy: "all", or a route whose rule list (ACL) the core downloads. */
    var route: String = "all"

    /** Copies this profile's settings into other, keeping other's id and order. */
    fun copyFrom(other: Profile) {
        other.name = name
        other.host = host
        other.port = port
        other.password = password
        other.method = method
        other.plugin = plugin
        other.route = route
    }

    override fun toString(): String = "Profile(id=$id, name=$name, host=$host, port=$port, method=$method)"

    companion object {
        private val pattern = Regex("""(?i)ss://[-a-zA-Z0-9+&@#/%?=.~*'()|!:,;_\[\]]*[-a-zA-Z0-9+&@#/%=.~*'()|\[\]]""")

        /** method:password@host:port, the whole of a legacy link's Base64 host. */
        @JvmField
        val legacyPattern = Regex("""^(.+?):(.*)@(.+?):(\d+?)$""")

        /** method:password, a SIP002 link's Base64 user info. */
        @JvmField
        val sip002Pattern = Regex("""^(.+?):(.*)$""")

        fun findAllUrls(data: CharSequence?, feature: Profile? = null): Sequence<Profile> =
            pattern.findAll(data ?: "").mapNotNull(ProfileUriParser(feature))

        fun fromUrl(data: CharSequence?): Sequence<Profile> = findAllUrls(data)
    }
}
