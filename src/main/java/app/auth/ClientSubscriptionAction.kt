package app.auth

import app.model.ActiveDeviceInfo
import app.model.BaseApiResponse
import app.model.UserSubscriptionInfo
import ru.nortebex.app.compose.auth.ActivityAuth

/**
 * The step of activeDevices that receives the client's subscriptions and hands them, with the
 * device limit and the active devices, to clientSubscriptionCoroutine.
 */
class ClientSubscriptionCoroutine(
    private val maxDevicesCount: Int,
    private val devices: List<ActiveDeviceInfo>,
    private val auth: ActivityAuth,
    private val allowRetry: Boolean
) : suspend (BaseApiResponse<List<UserSubscriptionInfo>>) -> Unit {
    override suspend fun invoke(response: BaseApiResponse<List<UserSubscriptionInfo>>) {
        clientSubscriptionCoroutine(auth, response, maxDevicesCount, devices, allowRetry)
    }
}
