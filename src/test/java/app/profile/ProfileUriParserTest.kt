/*
 * Feeds Profile.fromUrl shadowsocks links in both encodings and checks the method, password, host,
 * port and name it reads, or that it gives nothing. The SIP002 form Base64-encodes only
 * method:password before the "@", with URL-safe flags. The legacy form encodes the whole
 * method:password@host:port as the host part. b64 produces each encoding with the flags the link
 * shape needs.
 */
package app.profile

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class ProfileUriParserTest {

    /**
     * Android's Base64 is available here because the test runs under the Robolectric runner.
     */
    private fun b64(text: String, flags: Int) = Base64.encodeToString(text.toByteArray(), flags)

    // The shape the config request answers with (a SIP002 link), spaces of the name made "_"
    @Test
    fun aSip002LinkGivesItsServer() {
        val info = b64("chacha20-ietf-poly1305:secret", Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val profile = Profile.fromUrl("ss://$info@10.0.0.7:8388/?outline=1#New_York").single()
        assertEquals("chacha20-ietf-poly1305", profile.method)
        assertEquals("secret", profile.password)
        assertEquals("10.0.0.7", profile.host)
        assertEquals(8388, profile.port)
        assertEquals("New_York", profile.name)
    }

    @Test
    fun anIpv6HostLosesItsBrackets() {
        val info = b64("aes-256-gcm:pw", Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val profile = Profile.fromUrl("ss://$info@[2001:db8::1]:443#v6").single()
        assertEquals("2001:db8::1", profile.host)
        assertEquals(443, profile.port)
    }

    @Test
    fun aLegacyLinkIsReadFromItsHostAndLowercasesTheMethod() {
        // The password holds both "@" and ":", so the method must end at the first ":" and the
        // host must start after the last "@".
        val host = b64("AES-256-CFB:p@ss:word@example.net:8000", Base64.NO_WRAP or Base64.NO_PADDING)
        val profile = Profile.fromUrl("ss://$host#Old").single()
        assertEquals("aes-256-cfb", profile.method)
        assertEquals("p@ss:word", profile.password)
        assertEquals("example.net", profile.host)
        assertEquals(8000, profile.port)
    }

    // StartSocksCoroutine turns an empty result into "Cannot use blank profiles"
    @Test
    fun aLinkThatDoesNotParseGivesNoProfile() {
        val notAProfile = b64("no-separators-here", Base64.NO_WRAP or Base64.NO_PADDING)
        assertTrue(Profile.fromUrl("ss://$notAProfile").toList().isEmpty())
        assertTrue(Profile.fromUrl("nothing to see").toList().isEmpty())
    }
}
