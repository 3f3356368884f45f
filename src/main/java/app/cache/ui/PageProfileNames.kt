package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.UserServer
import app.model.UserSubscriptionInfo
import app.payment2.onPaymentCancel
import app.payment2.SubscriptionStore
import app.subscription.ui.SubscriptionItemInfo
import app.theme.AppColors
import app.utils.SettingUtils
import app.vpn.ConfigInfo
import app.vpn.SafeListLiveData
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.models.NotificationsModel
import ru.nortebex.app.models.SubscriptionModel

// The Profile tab (PageProfile) calls its parts and data by these names; each is the piece of
// app.cache.ui or the model member that does that work.

/** The tab's title (ProfileSingletons.ProfileTitleLambda). */
@Composable
internal fun ProfileTitle() = ProfileSingletons.ProfileTitleLambda()

/** The signed-out header: the sign-in button (ServerAuthPrompt). */
@Composable
internal fun LazyItemScope.GuestProfileCard(context: Context, colors: AppColors) =
    ServerAuthPrompt(colors, context)(this)

/** The signed-in header: name, second line and icon, then the notifications row (NotificationsListItem). */
@Composable
internal fun LazyItemScope.UserProfileCard(
    colors: AppColors,
    title: MutableState<String>,
    subtitle: MutableState<String>,
    icon: MutableState<Any?>,
    context: Context,
    unreadCount: Int
) {
    val badgeCount = rememberUpdatedState(unreadCount)
    NotificationsListItem(colors, title, subtitle, icon, context, badgeCount).invoke(this, currentComposer, 0)
}

/** One active subscription (SubscriptionItemInfo). */
@Composable
internal fun LazyItemScope.SubscriptionCard(subscription: UserSubscriptionInfo) = SubscriptionItemInfo(subscription)

/** The separator under the subscriptions (ProfileSingletons.DividerItemLambda). */
@Composable
internal fun LazyItemScope.SubscriptionsFooter() = ProfileSingletons.DividerItemLambda(this)

/** The devices row with its "used/allowed" text (DevicesItem). */
@Composable
internal fun LazyItemScope.DevicesCard(context: Context, devicesText: String) {
    val deviceName = remember(devicesText) { mutableStateOf<String?>(devicesText) }
    DevicesItem(context, deviceName)(this)
}

/** The signed-out or unsubscribed offer: lowest price, plans button and promo code (TariffsButtonItem). */
@Composable
internal fun LazyItemScope.NoSubscriptionCard(
    colors: AppColors,
    minPrice: Int,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    settings: SettingUtils
) {
    val price = rememberUpdatedState(minPrice)
    TariffsButtonItem(colors, price, context, launcher, settings).invoke(this, currentComposer, 0)
}

/** The settings, tunnelling and my-servers rows (SettingsItems). */
@Composable
internal fun LazyItemScope.ServerCard(
    colors: AppColors,
    context: Context,
    inTunnel: Int,
    allApps: Int,
    tunnelLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    myServersLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val serverCount = rememberUpdatedState(inTunnel)
    val allServerCount = rememberUpdatedState(allApps)
    SettingsItems(colors, context, serverCount, allServerCount, tunnelLauncher, myServersLauncher)(this)
}

/** The support row, which opens help (OpenHelp), on the block's background as SettingsItems. */
@Composable
internal fun LazyItemScope.SupportCard(context: Context, colors: AppColors) {
    Column(
        modifier = Modifier.fillMaxWidth(1.0f)
            .background(color = colors.background, shape = RectangleShape)
            .padding(vertical = 8.dp)
    ) {
        ProfileItem(title = stringResource(R.string.support_title), onSelected = OpenHelp(context))
    }
}

/** Fills name, second line and icon of the header (updateProfileInfo). */
internal suspend fun loadUserProfile(
    context: Context,
    settings: SettingUtils,
    first: MutableState<String>,
    second: MutableState<String>,
    icon: MutableState<Any?>
) = updateProfileInfo(context, settings, first, second, icon)

internal fun AppDatabase.notificationsDao() = getCacheDao()

/** The notifications list (state). */
internal val NotificationsModel.notifications get() = state

/** The tariffs and their load (tariffState; refresh loads tariffs, then subscriptions). */
internal val SubscriptionModel.plans get() = tariffState

internal fun SubscriptionModel.loadPlans() = refresh(1)

/** The subscriptions that follow the active ones (the second list the subscription load publishes). */
internal val SubscriptionStore.nextSubscriptions: SafeListLiveData<UserSubscriptionInfo>
    get() = onPaymentCancel

internal fun <T> SafeListLiveData<T>.currentList(): List<T> = value

internal fun UserServer.toServer(): ConfigInfo = toProfile()

private var profileSubscriptions: MutableList<UserSubscriptionInfo> = ArrayList()

/** The active subscriptions the Profile tab found last. */
internal var ActivityMain.Companion.subscriptions: MutableList<UserSubscriptionInfo>
    get() = profileSubscriptions
    set(value) {
        profileSubscriptions = value
    }
