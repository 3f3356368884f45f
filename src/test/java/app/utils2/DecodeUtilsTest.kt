/*
 * Builds JWT-shaped strings from chosen JSON payloads and passes them to DecodeUtils.getUserInfo.
 * One test checks that uid and email are read from the payload; the other checks that a blank
 * input gives a user with uid 0 and an empty email.
 */
package app.utils2

import android.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class DecodeUtilsTest {

    // The shape login.yandex.ru/info?format=jwt answers with
    private fun jwt(payload: String): String {
        // The flags select URL-safe base64 with no line wrapping and no padding, so no part
        // contains '+', '/', '=' or a newline, as JWT segments require.
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), flags)
        // Header, payload and a fixed third segment are joined by dots, so only the payload
        // changes between tests.
        return part("""{"typ":"JWT","alg":"HS256"}""") + "." + part(payload) + ".c2lnbmF0dXJl"
    }

    @Test
    fun theYandexJwtGivesUidAndEmail() = runBlocking {
        val token = jwt("""{"uid":4200,"login":"ann","name":"Ann","email":"ann@yandex.ru"}""")
        // The second argument is left empty, and the payload has no phone claim, so the phone
        // number is expected to be empty.
        val user = DecodeUtils.getUserInfo(token, "")
        assertEquals(4200L, user.getUid())
        assertEquals("ann@yandex.ru", user.getEmail())
        assertEquals("", user.getPhone().getNumber())
    }

    @Test
    fun aBlankAnswerGivesAnEmptyUser() = runBlocking {
        // An empty token is expected to give a user with uid 0 and an empty email, not an
        // exception.
        val user = DecodeUtils.getUserInfo("", "")
        assertEquals(0L, user.getUid())
        assertEquals("", user.getEmail())
    }
}
