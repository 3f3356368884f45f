/*
 * Shows a screen for managing the user's subscription: the selected subscription, its queued
 * follow-on subscription, the main payment card, and buttons to cancel or renew. The selection
 * (selectedSub) and the follow-on (lastSub) are kept in sync with the SubscriptionStore flows by
 * LaunchedEffects. Every change ends in refreshSubscriptionState, which recomputes the display
 * flags and then calls updateSubscriptions on the IO dispatcher. Cancelling runs on the view
 * model's scope and hands over a listener that relaunches the refresh in this composition's scope.
 */
package app.subscription.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.model.UserSubscriptionInfo
import app.model.SubscriptionStatus
import app.vpn.SafeListLiveData
import app.cache.ui.nextSubscriptions
import app.payment2.SubscriptionStore
import app.subscription.ActionButton
import app.subscription.addSpacerItem
import app.subscription.rememberProvider
import app.theme.LocalAppColors
import components.BaseComponentAnimation
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.models.SubscriptionModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionManagementContent(
    subscriptionModel: SubscriptionModel,
    paymentModel: PaymentModel,
    userSubscriptionInfo: UserSubscriptionInfo,
) {
    val settingUtils = rememberProvider()
    val context = LocalContext.current
    val appColors = LocalAppColors.current

    // Starts from the passed-in info and is later replaced by a matching active entry. Because
    // remember has no key, a different userSubscriptionInfo argument on recomposition does not
    // reset it.
    var selectedSub by remember { mutableStateOf(userSubscriptionInfo) }
    // Holds the follow-on entry from nextSubscriptions whose subscribeProviderId equals
    // selectedSub.id, or null when there is none.
    var lastSub by remember { mutableStateOf<UserSubscriptionInfo?>(null) }

    // Each collected flow starts as an empty list, so the effects below first run before any real
    // data arrives.
    val activeSubscriptions by SubscriptionStore.activeSubscriptions.collectAsState(initial = emptyList())
    val nextSubscriptions by SubscriptionStore.nextSubscriptions.collectAsState(initial = emptyList())
    val paymentResults by paymentModel.paymentResult.collectAsState(initial = emptyList())

    var isCurrent by remember { mutableStateOf(false) }
    var isProgress by remember { mutableStateOf(true) }
    // 1 for a key subscription, 2 for an active trial, 0 otherwise
    var subscriptionType by remember { mutableIntStateOf(0) }
    val isLoading by subscriptionModel.isLoading.collectAsState(initial = false)

    // Re-evaluates whenever paymentResults changes and is null when no result has isMainCard set.
    val mainCard by remember {
        derivedStateOf {
            paymentResults.find { it.isMainCard }
        }
    }

    suspend fun refreshSubscriptionState() {
        // When lastSub is set, its status overrides this one. For example, if selectedSub is
        // Canceled but lastSub is active, isCurrent ends up false and the renew button stays
        // hidden.
        isCurrent = listOf(
            SubscriptionStatus.TtlIsInvalid,
            SubscriptionStatus.Canceled
        ).contains(selectedSub.status)
        if (lastSub != null)
            isCurrent = listOf(
                SubscriptionStatus.TtlIsInvalid,
                SubscriptionStatus.Canceled
            ).contains(lastSub!!.status)
        // Only a Canceled selection turns progress display off.
        isProgress = selectedSub.status != SubscriptionStatus.Canceled
        // The key check comes first, so a subscription that is both a key and an active trial
        // gives 1.
        subscriptionType = if (selectedSub.isSubscribeKey()) 1 else if (selectedSub.isTrialActive()) 2 else 0
        // Runs off the main thread with whatever list snapshots this recomposition holds.
        withContext(Dispatchers.IO) {
            updateSubscriptions(selectedSub, lastSub, nextSubscriptions, activeSubscriptions)
        }
    }

    // Keeps the selection on the same id while it is still active, otherwise falls back to the
    // first active entry. On an empty list the selection is left as is. Replacing selectedSub also
    // triggers the selectedSub effect below, so a refresh can run twice.
    LaunchedEffect(activeSubscriptions) {
        val active = activeSubscriptions.find { it.id == selectedSub.id }
            ?: activeSubscriptions.firstOrNull()
        if (active != null && selectedSub != active) {
            selectedSub = active
        }
        refreshSubscriptionState()
    }

    LaunchedEffect(nextSubscriptions) {

        // lastSub is cleared outright only when there is no next subscription and no active trial.
        // Otherwise findLast picks the latest matching entry and still yields null if nothing
        // matches.
        if (nextSubscriptions.isEmpty() && selectedSub.isTrialActive().not()) {
            lastSub = null
            refreshSubscriptionState()
        } else {
            lastSub = nextSubscriptions.findLast { it.subscribeProviderId == selectedSub.id }
            refreshSubscriptionState()
        }
    }

    val systemUiController = rememberSystemUiController()
    // Icons are dark on a light theme. The result is recomputed when appColors changes.
    val darkIcons by remember(appColors) { derivedStateOf { !appColors.isDark() } }

    LaunchedEffect(selectedSub) {
        refreshSubscriptionState()
    }

    // Belongs to this composition, so refreshes launched from cancel listeners stop if the screen
    // leaves composition.
    val state = rememberCoroutineScope()

    fun onSubscriptionChanged() {
        // A null id maps to -1, which sends the cancel to the follow-on subscription instead.
        val idx = selectedSub.id ?: -1
        if (idx >= 0) {
            val listener: () -> Unit = {
                state.launch { refreshSubscriptionState() }
            }
            // Runs on the view model's scope and the IO dispatcher, so the request is not tied to
            // this composable's lifetime.
            subscriptionModel.viewModelScope.launch(Dispatchers.IO) {
                subscriptionModel.cancelSubscription(idx, listener)
            }
        } else {
            // This branch requires lastSub to be non-null; the non-null assertion throws
            // otherwise.
            val lastIdx = lastSub!!.id
            val listener: () -> Unit = {
                state.launch { refreshSubscriptionState() }
            }
            // If the follow-on has no id, nothing is sent and no refresh happens.
            if (lastIdx != null) {
                subscriptionModel.viewModelScope.launch(Dispatchers.IO) {
                    subscriptionModel.cancelNextSubscription(lastIdx, listener)
                }
            }
        }
    }

    // Reapplies both bar colours when the controller or the icon darkness changes. The empty
    // onDispose leaves the colours in place after this screen goes away.
    DisposableEffect(systemUiController, darkIcons) {
        systemUiController.setStatusBarColor(appColors.getColor(), darkIcons)
        systemUiController.setNavigationBarColor(appColors.getBackground(), darkIcons)
        onDispose {}
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(
                color = appColors.getBackground(),
                shape = RectangleShape
            ), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAppBar(
            title = {
                Text(
                    text = stringResource(R.string.subscribe_title),
                    color = appColors.getTitle()
                )
            },
            navigationIcon = {
                IconButton(onClick = { (context as? Activity)?.finish() }) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null,
                        tint = appColors.getTitle()
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = appColors.getColor()),
        )

        // The progress bar follows the model's isLoading flow, which starts as false.
        BaseComponentAnimation(visible = isLoading) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.aqua),
                trackColor = appColors.getBackground()
            )
        }

        // weight(1f) gives the list the remaining height, which keeps the renew button pinned
        // below it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            addSpacerItem(20)

            item {
                UserSubscriptionItemOne(
                    selectedSub,
                    settingUtils,
                    lastSub
                )
            }

            item {
                SubscriptionItemTwo(
                    lastSub,
                    selectedSub
                )
            }

            item {
                SubscriptionEntries(selectedSub, mainCard)
            }

            item {
                ActionItem(
                    lastSub,
                    appColors,
                    context,
                    selectedSub
                )

            }

            item {

                // Receives the cancel path as a callback, together with the flags computed by
                // refreshSubscriptionState and both store lists.
                SubscriptionListItemContent(
                    context,
                    appColors,
                    subscriptionType,
                    isProgress,
                    selectedSub,
                    lastSub,
                    isCurrent,
                    nextSubscriptions,
                    activeSubscriptions,
                    onSubscriptionChanged = { onSubscriptionChanged() }
                )

            }
        }

        // Visible only when the deciding status (lastSub's if set, otherwise selectedSub's) is
        // TtlIsInvalid or Canceled. The button renews the current selection.
        BaseComponentAnimation(visible = isCurrent) {
            ActionButton(
                modifier = Modifier.padding(16.dp), onClick = {
                    openSubscriptionRenewal(context, selectedSub)
                }, text = stringResource(R.string.renew_subscription)
            )
        }
    }
}
