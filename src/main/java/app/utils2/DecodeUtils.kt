/*
 * Turns a token into YandexUserInfo by decoding it to text, with fallback, then parsing that text.
 */
package app.utils2

import app.model2.YandexUserInfo

object DecodeUtils {
    @JvmField
    val className = DecodeUtils::class.simpleName ?: ""
    @JvmStatic
    suspend fun getUserInfo(token: String, fallbackToken: String): YandexUserInfo {
        val raw = JwtBase64Decoder.decode(token, fallbackToken)
        return UserInfoLoader.load(raw)
    }
}
