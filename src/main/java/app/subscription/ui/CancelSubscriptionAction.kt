/*
 * Click handler for the cancel button that chooses how cancellation proceeds from the current
 * subscription info. It reads userState only when invoked, so a click reflects the latest state
 * rather than the state at construction. A subscription with a provider management URL is sent to
 * a chooser for that URL. The other cases show a confirmation dialog whose positive button runs
 * one of three follow-up actions. Each action receives the same shared states, scope and model, so
 * it can update the screen after the request.
 */
package app.subscription.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.UserSubscriptionInfo
import app.utils2.MetricsReporter
import dialogs.AlertBuilder
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.R
import ru.nortebex.app.models.SubscriptionModel
import app.extensions.IntentUtils

/**
 * Implementing () -> Unit lets an instance be passed directly wherever a click lambda is expected,
 * as clickable does in SubscriptionScreenContent.
 */
class CancelSubscriptionAction(
    private val context: Context,
    private val scrollState: MutableIntState,
    private val userState: MutableState<UserSubscriptionInfo>,
    private val trialState: MutableState<UserSubscriptionInfo>,
    private val loadingState: MutableState<Boolean>,
    private val processingState: MutableState<Boolean>,
    private val firstItems: State<List<UserSubscriptionInfo>>,
    private val secondItems: State<List<UserSubscriptionInfo>>,
    private val scope: CoroutineScope,
    private val subscriptionModel: SubscriptionModel,
) : () -> Unit {
    override fun invoke() {
        val providerUrl = userState.value.getProviderManageUrlSafe()
        // Branch order matters: a non-blank management URL wins even if the subscription is also
        // key-based or in trial, and the key check runs before the trial-day check.
        when {
            // A subscription with a management page is cancelled there
            providerUrl.isNotBlank() -> IntentUtils.openChooser(context, providerUrl)
            userState.value.isSubscribeKey() -> {
                // Each dialog branch reports a click event to MetricsReporter before the dialog is
                // shown, so the metric counts initiations even when the user then closes the
                // dialog.
                MetricsReporter.reportClickEvent(
                    "Инициация отключения автопродления подписки по промокоду на базовый тариф"
                )
                // A fresh AlertBuilder is built on every click, so nothing carries over between
                // dialogs.
                AlertBuilder(context).apply {
                    setTitle(R.string.cancel_auto_pay_title)
                    setMessage(R.string.cancel_auto_pay_message)
                    setPositiveButton(
                        R.string.yes_cancel,
                        DisableRenewalAction(
                            context = context,
                            scrollState = scrollState,
                            trialState = trialState,
                            userState = userState,
                            loadingState = loadingState,
                            processingState = processingState,
                            firstItems = firstItems,
                            secondItems = secondItems,
                            scope = scope,
                            subscriptionModel = subscriptionModel,
                        )
                    )
                    setNegativeButton(R.string.close_mes)
                    show()
                }
            }

            // Reached only when there is no management URL and the subscription is not key-based;
            // for example, 3 trial days leads here, while 0 falls through to the general
            // cancellation dialog.
            userState.value.getTrialDaysOrZero() >= 1 -> {
                MetricsReporter.reportClickEvent("Инициация отмены пробного периода")
                AlertBuilder(context).apply {
                    setTitle(R.string.cancel_free_subscription_title)
                    setMessage(R.string.cancel_free_subscription_message)
                    setPositiveButton(
                        R.string.yes_cancel,
                        CancelTrialAction(
                            context = context,
                            scrollState = scrollState,
                            userState = userState,
                            trialState = trialState,
                            loadingState = loadingState,
                            processingState = processingState,
                            firstItems = firstItems,
                            secondItems = secondItems,
                            scope = scope,
                            subscriptionModel = subscriptionModel,
                        )
                    )
                    setNegativeButton(R.string.close_mes)
                    show()
                }
            }

            else -> {
                // Fallback for every remaining case; confirming runs SubscriptionCancelAction.
                MetricsReporter.reportClickEvent("Инициация отмены подписки")
                AlertBuilder(context).apply {
                    setTitle(R.string.cancel_subscription_title)
                    setMessage(R.string.cancel_subscription_message)
                    setPositiveButton(
                        R.string.yes_cancel,
                        SubscriptionCancelAction(
                            context = context,
                            scrollState = scrollState,
                            userState = userState,
                            trialState = trialState,
                            loadingState = loadingState,
                            processingState = processingState,
                            firstItems = firstItems,
                            secondItems = secondItems,
                            scope = scope,
                            subscriptionModel = subscriptionModel,
                        )
                    )
                    setNegativeButton(R.string.close_mes)
                    show()
                }
            }
        }
    }
}
