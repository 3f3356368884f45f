package app.utils2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The push service used where Play services are missing; PushUtils keeps the one instance.
 * Its token comes from HuaweiTokenCoroutine: an empty token flagged false (not Firebase), which
 * the no-auth registration sends as an invalid token of type 4.
 */
class FallbackPushService {
    fun tokenFlow(): Flow<Pair<String, Boolean>> = flow(HuaweiTokenCoroutine())

    companion object {
        @Volatile
        var instance: FallbackPushService? = null
    }
}
