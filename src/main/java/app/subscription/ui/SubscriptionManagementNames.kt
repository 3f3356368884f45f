package app.subscription.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.model.CardData
import app.model.SubscriptionStatus
import app.model.UserSubscriptionInfo
import app.models.coroutines.CancelSubscriptionContinuation
import app.subscription.ActionButton
import app.subscription.rowFillSpacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.Dp
import app.theme.AppColors
import app.theme.LocalAppColors
import app.utils.SettingUtils
import ru.nortebex.app.R
import ru.nortebex.app.models.SubscriptionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The names SubscriptionManagementContent calls, joined to the pieces of the subscription screen
// that the tree holds under other names.

/** The value of a LiveData as Compose state, kept up to date while the caller is composed. */
@Composable
fun <T> LiveData<T>.collectAsState(initial: T): State<T> {
    val state = remember(this) { mutableStateOf(value ?: initial) }
    DisposableEffect(this) {
        val observer = Observer<T> { state.value = it }
        observeForever(observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

val SubscriptionModel.isLoading: LiveData<Boolean> get() = loadingLiveData

/**
 * Cancels the subscription [id]; [listener] runs once the answer has come. On the main thread,
 * where the request sets the model's loading flag (callers launch it on IO).
 */
suspend fun SubscriptionModel.cancelSubscription(id: Int, listener: () -> Unit) =
    withContext(Dispatchers.Main) { CancelSubscriptionContinuation(this@cancelSubscription, id) { listener() }() }

/** Cancels the next (already paid for) subscription [id], through the same request. */
suspend fun SubscriptionModel.cancelNextSubscription(id: Int, listener: () -> Unit) =
    withContext(Dispatchers.Main) { CancelSubscriptionContinuation(this@cancelNextSubscription, id) { listener() }() }

/** A subscription activated by a key (promo code), flag_Subscribe_Key. */
fun UserSubscriptionInfo.isSubscribeKey(): Boolean = isActivatedByPromo

val CardData.isMainCard: Boolean get() = isMainCard()

fun UserSubscriptionInfo.isTrialActive(): Boolean = isTrialActive

val UserSubscriptionInfo.subscribeProviderId: Int get() = subscribeProviderID

fun AppColors.isDark(): Boolean = isDarkTheme()
fun AppColors.getColor(): Color = background
fun AppColors.getBackground(): Color = background
fun AppColors.getTitle(): Color = title

/**
 * Called off the main thread after each refresh of the screen's state. What it did is not known
 * from the tree (no declaration, no other caller); it writes nothing here, the screen's state is
 * already set from the loaded lists.
 */
fun updateSubscriptions(
    selected: UserSubscriptionInfo,
    last: UserSubscriptionInfo?,
    next: List<UserSubscriptionInfo>,
    active: List<UserSubscriptionInfo>,
) {
}

/** Opens the renewal screen, or the provider's page when the subscription is managed there. */
fun openSubscriptionRenewal(context: Context, subscription: UserSubscriptionInfo) =
    SubscriptionRenewClickAction(context, mutableStateOf(subscription))()

/** The selected subscription's head: status, title and price. */
@Composable
fun UserSubscriptionItemOne(selected: UserSubscriptionInfo, settingUtils: SettingUtils, last: UserSubscriptionInfo?) {
    SubscriptionManagementItemTopInfo(selected, isNext = false, isCurrent = last == null, colorProvider = LocalAppColors.current)
}

/** The next subscription's head, when there is one. */
@Composable
fun SubscriptionItemTwo(last: UserSubscriptionInfo?, selected: UserSubscriptionInfo) {
    last ?: return
    SubscriptionManagementItemTopInfo(last, isNext = true, isCurrent = false, colorProvider = LocalAppColors.current)
}

/** The selected subscription's dates and the card it is paid with. */
@Composable
fun SubscriptionEntries(selected: UserSubscriptionInfo, mainCard: CardData?) {
    Column(Modifier.fillMaxWidth()) {
        SubscriptionItemInfo(selected)
        ManagementPaymentMethod(mainCard, selected.managedProviderId)
    }
}

/** The change-tariff button (SubscriptionChangeAction), hidden for cancelled subscriptions. */
@Composable
fun ActionItem(last: UserSubscriptionInfo?, colors: AppColors, context: Context, selected: UserSubscriptionInfo) {
    if (selected.status == SubscriptionStatus.Canceled) return
    ActionButton(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        text = stringResource(if (last != null) R.string.change_next_tariff else R.string.change_rate_button),
        onClick = SubscriptionChangeAction(selected, context, last ?: selected)
    )
}

/**
 * The cancel button: of the auto-renewal for a key subscription (type 1), of the free period for a
 * trial (type 2), else of the subscription. Shown while [isProgress] (the subscription isn't
 * cancelled yet).
 */
@Composable
fun SubscriptionListItemContent(
    context: Context,
    colors: AppColors,
    subscriptionType: Int,
    isProgress: Boolean,
    selected: UserSubscriptionInfo,
    last: UserSubscriptionInfo?,
    isCurrent: Boolean,
    next: List<UserSubscriptionInfo>,
    active: List<UserSubscriptionInfo>,
    onSubscriptionChanged: () -> Unit,
) {
    if (!isProgress) return
    val text = when (subscriptionType) {
        1 -> stringResource(R.string.cancel_auto_pay_title)
        2 -> stringResource(R.string.cancel_free_subscription_button)
        else -> stringResource(R.string.cancel_subscription)
    }
    ActionButton(modifier = Modifier.padding(16.dp), text = text, onClick = onSubscriptionChanged)
}

/** rowFillSpacer with the gap given in dp, as ManagementPaymentMethod calls it. */
@Composable
fun RowScope.rowFillSpacer(padding: Dp) = rowFillSpacer(padding.value.toInt())

/** The card id ManagementPaymentMethod takes with the card (SubscriptionEntries passes managedProviderId). */
fun UserSubscriptionInfo.getPaymentMethod(): Int? = managedProviderId
