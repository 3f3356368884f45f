/*
 * Decodes the whole token as URL-safe Base64 into text on the IO dispatcher; if decoding throws,
 * it logs and returns JwtUserInfoDecoder's JSON or the fallback token instead.
 */
package app.utils2

import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.DebugLogger
import app.logging.ErrorLogger

object JwtBase64Decoder {
    suspend fun decode(token: String, fallbackToken: String): String = withContext(Dispatchers.IO) {
        try {
            DebugLogger.log(DecodeUtils.className)
            val url = Base64.decode(token, Base64.URL_SAFE)
            String(url)
        }catch (e: Exception) {
            ErrorLogger.log(e, true)
            JwtUserInfoDecoder.decode(token, fallbackToken)
        }
    }
}
