/*
 * Turns a share link into a Profile and returns null when parsing fails. A link without userInfo
 * is the legacy form: its base64 host decodes to text matched by Profile.legacyPattern. A link
 * with userInfo is SIP002: its base64 userInfo supplies method and password, while java.net.URI
 * supplies host and port. In both forms the plugin query parameter and the fragment fill plugin
 * and name, and a non-null constructor Profile has copyFrom called with each new profile before
 * the parsed values are assigned.
 */
package app.profile

import android.net.Uri
import android.util.Base64
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale
import app.connection.Connection
import app.shadowsocks.service.ProxyMode
import app.status.ConnectionStatus
import zj.e_2
import zj.*

/**
 * Разбирает найденную ссылку на профиль: данные в base64 либо в host (старый формат), либо в userInfo.
 * При ошибке разбора возвращает null.
 */
internal class ProfileUriParser(private val callback: Profile?) : (e_2) -> Profile? {

    override fun invoke(url: e_2): Profile? {
        url.value
        val uri = Uri.parse(url.value)
        // Base64.decode and Integer.parseInt throw IllegalArgumentException or its subclass
        // NumberFormatException, and the catch below turns them into null.
        try {
            val userInfo = uri.userInfo
            return if (userInfo == null) {
                uri.host
                val pattern = Profile.legacyPattern
                val decoded = Base64.decode(uri.host, Base64.NO_PADDING)
                val source = String(decoded, zj.a_2.b)
                val matcher = pattern.c(source)
                if (matcher == null) {
                    val current = Connection.status
                    // A legacy link that fails to match also sets the connection to Idle and
                    // zeroes the retry count before returning null.
                    Connection.setStatus(ConnectionStatus.Idle)
                    val state = ProxyMode.Idle
                    Connection.retryCount = 0
                    url.value
                    null
                } else {
                    val profile = Profile()
                    if (callback != null) {
                        callback.copyFrom(profile)
                    }
                    val methodMatch = matcher.a().get(1)
                    // Locale.ENGLISH keeps lowercasing the same on every device, so "AES-256-GCM"
                    // becomes "aes-256-gcm". The SIP002 branch stores the method unchanged.
                    profile.method = methodMatch.lowercase(Locale.ENGLISH)
                    val passwordMatch = matcher.a().get(2)
                    profile.password = passwordMatch
                    val hostMatch = matcher.a().get(3)
                    profile.host = hostMatch
                    val portNumber = Integer.parseInt(matcher.a().get(4))
                    profile.port = portNumber
                    val pluginParam = uri.getQueryParameter("plugin")
                    profile.plugin = pluginParam
                    val fragment = uri.fragment
                    profile.name = fragment
                    profile
                }
            } else {
                val pattern2 = Profile.sip002Pattern
                val userInfoEncoded = uri.userInfo
                // Unlike the legacy host, userInfo is decoded as URL-safe base64 without padding
                // or line wraps.
                val userInfoDecoded = Base64.decode(userInfoEncoded, Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP)
                val source2 = String(userInfoDecoded, zj.a_2.b)
                val matcher2 = pattern2.c(source2)
                if (matcher2 == null) {
                    url.value
                    null
                } else {
                    val profile2 = Profile()
                    if (callback != null) {
                        callback.copyFrom(profile2)
                    }
                    val method2 = matcher2.a().get(1)
                    profile2.method = method2
                    val pass2 = matcher2.a().get(2)
                    profile2.password = pass2
                    try {
                        // Host and port are read from java.net.URI rather than from Uri, and a
                        // URISyntaxException yields null.
                        val javaUri = URI(url.value)
                        val hostStr = javaUri.host
                        val hostValue = if (hostStr != null) hostStr else ""
                        profile2.host = hostValue
                        val lengthZero = hostValue.length == 0
                        val firstChar = if (lengthZero) null else hostValue[0]
                        // IPv6-адрес в квадратных скобках: скобки отбрасываются
                        if (firstChar != null && firstChar == '[') {
                            val lastChar = zj.v_2.l0(profile2.host)
                            if (lastChar != null && lastChar == ']') {
                                // For example, "[2001:db8::1]" is stored as "2001:db8::1".
                                profile2.host = profile2.host.substring(1, profile2.host.length - 1)
                            }
                        }
                        // java.net.URI reports -1 when the link has no port, and that value is
                        // stored as is.
                        val portVal = javaUri.port
                        profile2.port = portVal
                        val pluginParam2 = uri.getQueryParameter("plugin")
                        profile2.plugin = pluginParam2
                        val fragment2 = uri.fragment
                        // A missing fragment gives an empty name here, whereas the legacy branch
                        // may store null.
                        val nameVal = if (fragment2 != null) fragment2 else ""
                        profile2.name = nameVal
                        profile2
                    } catch (_: URISyntaxException) {
                        url.value
                        null
                    }
                }
            }
        } catch (_: IllegalArgumentException) {
            url.value
        }
        // Reached only after the IllegalArgumentException catch, since both branches return from
        // inside the try.
        return null
    }
}
