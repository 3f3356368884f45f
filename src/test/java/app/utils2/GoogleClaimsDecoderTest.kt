/*
 * Builds RS256-headed JWT strings with chosen claims and checks GoogleClaimsDecoder.decode. A
 * payload with email and sub gives a user with those values, while a payload without sub, or a
 * string that is not a token, gives null.
 */
package app.utils2

import android.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class GoogleClaimsDecoderTest {

    private fun idToken(payload: String): String {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), flags)
        return part("""{"alg":"RS256","typ":"JWT"}""") + "." + part(payload) + ".c2lnbmF0dXJl"
    }

    @Test
    fun emailAndSubOfTheGoogleIdTokenBecomeTheUser() = runBlocking {
        // The sub claim "1078" comes back from getUserId as a string; the name claim is present
        // but not asserted.
        val user = GoogleClaimsDecoder.decode(idToken("""{"email":"ann@example.org","sub":"1078","name":"Ann"}"""))!!
        assertEquals("ann@example.org", user.getEmail())
        assertEquals("1078", user.getUserId())
    }

    @Test
    fun aTokenWithoutSubGivesNoUser() = runBlocking {
        assertNull(GoogleClaimsDecoder.decode(idToken("""{"email":"ann@example.org"}""")))
        // A string with no dots must also give null, so malformed input is answered with null
        // rather than with a thrown exception.
        assertNull(GoogleClaimsDecoder.decode("not a token"))
    }
}
