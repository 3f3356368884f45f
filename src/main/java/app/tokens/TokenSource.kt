package app.tokens

import analytics.Analytics
import app.utils2.GoogleTokenCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The push token the device check sends, paired with true for a Firebase token (push type 3).
 * Firebase is asked as PushUtils asks it, with an empty sender id; without a Firebase app the flow
 * fails and the caller's catch logs it.
 */
class TokenSource private constructor(private val analytics: Analytics) {

    fun tokenFlow(): Flow<Pair<String, Boolean>> = callbackFlow {
        with(GoogleTokenCoroutine) { getGoogleToken("") }
    }

    companion object {
        @Volatile
        private var instance: TokenSource? = null

        @JvmStatic
        fun getInstance(analytics: Analytics): TokenSource = instance ?: synchronized(this) {
            instance ?: TokenSource(analytics).also { instance = it }
        }
    }
}
