/*
 * Decides how authentication ends once the subscription list arrives. It keeps only active
 * subscriptions and works out a device limit, which it stores in AppState and logs next to the
 * active device count. If devices reach the limit, a first auth opens ActivityOutOfDevices;
 * otherwise user data is destroyed and the activity is cancelled.
 */
package app.auth

import android.app.Activity
import d.*
import android.content.Intent
import app.base.ReadSettingsCoroutine
import app.base.VpnBaseActivity
import app.device.AppState
import app.model.ActiveDeviceInfo
import app.model.BaseApiResponse
import app.model.UserSubscriptionInfo
import app.vpn.AppSettings
import bk.e_2
import bk.v0_2
import java.io.Serializable
import ru.nortebex.app.activities.ActivityOutOfDevices
import ru.nortebex.app.compose.auth.ActivityAuth
import vg.x_2

/**
 * Обрабатывает список подписок после авторизации: считает лимит устройств
 * и решает, открыть ли ActivityOutOfDevices или завершить авторизацию.
 */
internal suspend fun clientSubscriptionCoroutine(
    activity: ActivityAuth,
    response: BaseApiResponse<List<UserSubscriptionInfo>>,
    savedProfileId: Int,
    deviceList: List<ActiveDeviceInfo>,
    isFirstAuth: Boolean
) {
    // Null data counts as an empty list, so it leads to the early finish below.
    val subscriptions = (response.data ?: emptyList()).filter { !it.isDeactivated }

    if (subscriptions.isEmpty()) {
        activity.saveSettingsAndFinish()
        return
    }

    // Настройки профиля читаются здесь только для проверки лимита устройств.
    val profileSettings = e_2.f(v0_2.c, ReadSettingsCoroutine(null, activity)) as AppSettings

    // A profile limit of 1 or more wins; otherwise the largest per-subscription count is used,
    // e.g. 0 with counts 2 and 5 gives 5.
    val appSettingsCount = if (profileSettings.maxDevicesCount >= 1) {
        profileSettings.maxDevicesCount
    } else {
        subscriptions.maxOf { it.getDeviceCountOrDefault(profileSettings) }
    }

    AppState.count = appSettingsCount
    AppState.badgeCount.i(appSettingsCount)

    activity.writeLog(
        "[$appSettingsCount] ${deviceList.size}",
        activity.logTarget()
    )

    // For example, a limit of 3 with savedProfileId 3 gives type 1; any other saved value gives 2.
    val tariffType = if (appSettingsCount != savedProfileId) {
        2
    } else {
        1
    }

    // Reaching the limit counts as full: 3 devices with a limit of 3 takes this branch.
    if (deviceList.size >= appSettingsCount) {
        if (isFirstAuth) {
            val intent = Intent(activity, ActivityOutOfDevices::class.java)
            intent.putExtra("SUBSCRIPTION_INFO", x_2.d0(subscriptions) as Serializable)
            intent.putExtra("TARIFF_TYPE", tariffType)
            activity.resultLauncher.a(intent, null)
        } else {
            activity.destroyUserDataDefault(activity)
            
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    } else {
        activity.saveSettingsAndFinish()
    }
}
