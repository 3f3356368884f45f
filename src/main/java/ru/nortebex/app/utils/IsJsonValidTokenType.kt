/*
 * Captures the nullable YandexUserInfo type so Gson can deserialize into it.
 */
package ru.nortebex.app.utils

import com.google.gson.reflect.TypeToken
import app.model2.YandexUserInfo

class IsJsonValidTokenType : TypeToken<YandexUserInfo?>()
