/*
 * Reads the "email" and "sub" claims of a token on the IO dispatcher into a GoogleUserInfo, and
 * returns null instead of throwing when either claim is missing or reading fails.
 */
package app.utils2

import app.model2.GoogleUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger

object GoogleClaimsDecoder {
    suspend fun decode(token: String): GoogleUserInfo? = withContext(Dispatchers.IO)
    {
        var result: GoogleUserInfo? = null
        try {
            val claims = c7.a_2(token).b.a()
            var email: String? = null
            var id: String? = null
            for ((key, value) in claims)
                when(key) {
                    "email" -> email = value.b()
                    "sub" -> id = value.b()
                }
            // A missing claim throws here, and the catch logs it, so result stays null.
            require(email != null)
            require(id != null)
            result = GoogleUserInfo(
                _email = email,
                _userId = id,
            )
        }catch (e: Exception) { ErrorLogger.log(e, true) }
        result
    }
}
