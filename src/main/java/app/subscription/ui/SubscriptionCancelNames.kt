package app.subscription.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.model.SubscriptionStatus
import app.model.UserSubscriptionInfo
import app.models.coroutines.CancelSubscriptionContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.SubscriptionModel
import kotlin.coroutines.Continuation

// The cancel block of the subscription screen (SubscriptionScreenContent, CancelSubscriptionAction
// and its three confirm actions, CancelSubscriptionConfirmation / CancelSubscriptionListener): the
// screen's state travels between them as separate state holders, in this order: the kind of
// subscription (0 common, 1 key, 2 trial), the current subscription, the renew-button flag, the next
// subscription, the cancel-button flag, the next subscriptions, the active subscriptions.

fun UserSubscriptionInfo.getProviderManageUrlSafe(): String = providerManageUrlSafe

fun UserSubscriptionInfo.getTrialDaysOrZero(): Int = trialDaysOrZero

/**
 * Works out the screen's flags again from the current and next subscription, as
 * SubscriptionManagementContent does: renew for an expired or cancelled one (the next one's status
 * wins when there is a next one), cancel while not cancelled, and the kind.
 */
suspend fun refreshSubscriptionState(
    subscriptionType: MutableIntState,
    current: MutableState<out UserSubscriptionInfo?>,
    showRenewButton: MutableState<Boolean>,
    next: MutableState<out UserSubscriptionInfo?>,
    showCancelButton: MutableState<Boolean>,
    futureSubscriptions: State<List<UserSubscriptionInfo>>,
    subscriptions: State<List<UserSubscriptionInfo>>,
) {
    val selected = current.value ?: return
    val last = next.value
    val renewable = listOf(SubscriptionStatus.TtlIsInvalid, SubscriptionStatus.Canceled)
    showRenewButton.value = renewable.contains(selected.status)
    if (last != null) showRenewButton.value = renewable.contains(last.status)
    showCancelButton.value = selected.status != SubscriptionStatus.Canceled
    subscriptionType.intValue = if (selected.isSubscribeKey()) 1 else if (selected.isTrialActive()) 2 else 0
    withContext(Dispatchers.IO) {
        updateSubscriptions(selected, last, futureSubscriptions.value, subscriptions.value)
    }
}

/**
 * The confirmed cancel: the current subscription through Subscribe_Cancel (the answer goes to
 * CancelSubscriptionConfirmation), or, without a current id, the next one (CancelSubscriptionListener).
 * Runs in the model's scope, so leaving the screen doesn't drop it; on the main thread, where the
 * request sets the model's loading flag.
 */
@Suppress("UNCHECKED_CAST")
fun onSubscriptionChanged(
    context: Context,
    subscriptionActiveType: MutableIntState,
    nextUserSubscriptionInfo: MutableState<*>,
    currentUserSubscriptionInfo: MutableState<*>,
    showRenewButton: MutableState<Boolean>,
    showCancelButton: MutableState<Boolean>,
    futureSubscriptions: State<*>,
    subscriptions: State<*>,
    scope: CoroutineScope,
    subscriptionModel: SubscriptionModel,
) {
    val current = currentUserSubscriptionInfo as MutableState<UserSubscriptionInfo?>
    val next = nextUserSubscriptionInfo as MutableState<UserSubscriptionInfo?>
    val future = futureSubscriptions as State<List<UserSubscriptionInfo>>
    val active = subscriptions as State<List<UserSubscriptionInfo>>
    val id = current.value?.id ?: -1
    if (id >= 0) {
        val listener = CancelSubscriptionConfirmation(
            scope, context, current as MutableState<UserSubscriptionInfo>, showRenewButton,
            next as MutableState<UserSubscriptionInfo>, showCancelButton, subscriptionActiveType, future, active
        )
        subscriptionModel.viewModelScope.launch {
            CancelSubscriptionContinuation(subscriptionModel, id, listener)()
        }
    } else {
        val nextId = next.value?.id ?: return
        val listener = CancelSubscriptionListener(
            scope, context, next, current, showRenewButton, showCancelButton, subscriptionActiveType, future, active
        )
        subscriptionModel.viewModelScope.launch {
            CancelSubscriptionContinuation(subscriptionModel, nextId, listener)()
        }
    }
}

/** CancelSubscriptionCoroutine2 as the block CancelSubscriptionConfirmation launches. */
internal fun CancelSubscriptionCoroutine2(
    navController: MutableIntState,
    cancelState: MutableState<out UserSubscriptionInfo?>,
    loadingState: MutableState<Boolean>,
    resumeState: MutableState<out UserSubscriptionInfo?>,
    dialogState: MutableState<Boolean>,
    subscriptionsList: State<List<UserSubscriptionInfo>>,
    promoList: State<List<UserSubscriptionInfo>>,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    CancelSubscriptionCoroutine2(
        navController, cancelState, loadingState, resumeState, dialogState, subscriptionsList, promoList
    )
}

// CancelSubscriptionAction builds its confirm actions with its own names for the state holders.

internal fun DisableRenewalAction(
    context: Context,
    scrollState: MutableIntState,
    userState: MutableState<UserSubscriptionInfo>,
    trialState: MutableState<UserSubscriptionInfo>,
    loadingState: MutableState<Boolean>,
    processingState: MutableState<Boolean>,
    firstItems: State<List<UserSubscriptionInfo>>,
    secondItems: State<List<UserSubscriptionInfo>>,
    scope: CoroutineScope,
    subscriptionModel: SubscriptionModel,
) = DisableRenewalAction(
    context = context, subscriptionActiveType = scrollState, nextUserSubscriptionInfo = trialState,
    currentUserSubscriptionInfo = userState, showRenewButton = loadingState, showCancelButton = processingState,
    futureSubscriptions = firstItems, subscriptions = secondItems, scope = scope, subscriptionModel = subscriptionModel
)

internal fun CancelTrialAction(
    context: Context,
    scrollState: MutableIntState,
    userState: MutableState<UserSubscriptionInfo>,
    trialState: MutableState<UserSubscriptionInfo>,
    loadingState: MutableState<Boolean>,
    processingState: MutableState<Boolean>,
    firstItems: State<List<UserSubscriptionInfo>>,
    secondItems: State<List<UserSubscriptionInfo>>,
    scope: CoroutineScope,
    subscriptionModel: SubscriptionModel,
) = CancelTrialAction(
    context = context, subscriptionActiveType = scrollState, nextUserSubscriptionInfo = trialState,
    currentUserSubscriptionInfo = userState, showRenewButton = loadingState, showCancelButton = processingState,
    futureSubscriptions = firstItems, subscriptions = secondItems, scope = scope, subscriptionModel = subscriptionModel
)

@Suppress("UNCHECKED_CAST")
internal fun SubscriptionCancelAction(
    context: Context,
    scrollState: MutableIntState,
    userState: MutableState<UserSubscriptionInfo>,
    trialState: MutableState<UserSubscriptionInfo>,
    loadingState: MutableState<Boolean>,
    processingState: MutableState<Boolean>,
    firstItems: State<List<UserSubscriptionInfo>>,
    secondItems: State<List<UserSubscriptionInfo>>,
    scope: CoroutineScope,
    subscriptionModel: SubscriptionModel,
) = SubscriptionCancelAction(
    context = context, subscriptionActiveType = scrollState,
    nextUserSubscriptionInfo = trialState as MutableState<UserSubscriptionInfo?>,
    currentUserSubscriptionInfo = userState as MutableState<UserSubscriptionInfo?>, showRenewButton = loadingState,
    showCancelButton = processingState, futureSubscriptions = firstItems, subscriptions = secondItems, scope = scope,
    subscriptionModel = subscriptionModel
)
