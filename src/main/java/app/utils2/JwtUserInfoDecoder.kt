/*
 * Builds a JSON string of YandexUserInfo from a token's claims on the IO dispatcher, and
 * DecodeUtils hands that string to UserInfoLoader. The fallback token comes back unchanged when a
 * required claim is missing or any step throws, so callers always get a string.
 */
package app.utils2

import app.model2.YandexUserInfo
import app.model2.YandexUserPhone
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger

object JwtUserInfoDecoder {
    suspend fun decode(token: String, fallbackToken: String): String = withContext(Dispatchers.IO) {
        var result = fallbackToken
        try {
            c7.a_2(token).apply {
                var email: String? = null
                var uid: Long? = null
                var name: String? = null
                var phone: YandexUserPhone? = null
                for ((key, value) in b.a())
                    when(key) {
                        "email" -> email = value.b()
                        "uid" -> uid = value.a()
                        "name" -> name = value.b()
                        "phone" -> for((phoneKey, phoneValue) in value.c()!!)
                            // Only a non-blank String under "number" becomes the phone; if several
                            // qualify, the last one wins, and a blank or absent number leaves
                            // phone null.
                            if(phoneKey == "number" && phoneValue is String)
                                if(!phoneValue.isBlank())
                                {
                                    phone = YandexUserPhone(_number = phoneValue)
                                }
                    }
                // Email, uid and name are all required: a missing one throws, the catch logs it,
                // and the fallback is returned.
                require(email != null)
                require(uid != null)
                require(name != null)
                val userInfo = YandexUserInfo(
                    _uid = uid,
                    _email = email,
                    _name = name,
                    _phone = phone,
                )
                Gson().toJson(userInfo, object : TypeToken<YandexUserInfo>() {}.type)?.let { result = it }
            }
        }catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
        result
    }
}
