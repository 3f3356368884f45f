/*
 * Parses decoded token text into YandexUserInfo on the IO dispatcher, and returns an all-null
 * YandexUserInfo for blank input or any failure.
 */
package app.utils2

import app.model2.YandexUserInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.DebugLogger
import app.logging.ErrorLogger

object UserInfoLoader {
    suspend fun load(token: String): YandexUserInfo = withContext(Dispatchers.IO) {
        if(token.isBlank())
            return@withContext YandexUserInfo(null, null, null, null)
        try {
            DebugLogger.log(DecodeUtils.className)
            // Removes only this exact header JSON text; any other spelling of the header stays in
            // the string.
            var currentRaw = token.replace("{\"typ\":\"JWT\",\"alg\":\"HS256\"}", "")
            var i = 0
            // Drop trailing characters until the rest parses as JSON, at most 500 times
            while(true)
                try {
                    Gson().fromJson<JsonObject>(
                        currentRaw,
                        object : TypeToken<JsonObject>() {}.type,
                    )
                    break
                } catch (e: Exception) {
                    currentRaw = currentRaw.dropLast(1)
                    // After 500 failed trims the loop gives up and the shortened text still goes
                    // on; any later parse error lands in the outer catch.
                    if(++i >= 500) {
                        DebugLogger.log(DecodeUtils.className)
                        break
                    }
                }
            // Keeps the text up to and including the first closing brace, e.g. {"uid":5}junk has
            // it at index 8 and becomes {"uid":5}.
            val cnt = currentRaw.indexOf("}")
            currentRaw = currentRaw.substring(0..cnt)
            return@withContext Gson().fromJson<YandexUserInfo>(
                currentRaw,
                object : TypeToken<YandexUserInfo>() {}.type,
            )
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
            YandexUserInfo(null, null, null, null)
        }
    }
}
