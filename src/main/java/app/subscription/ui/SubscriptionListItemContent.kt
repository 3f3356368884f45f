/*
 * Holds the context, shared state holders, coroutine scope and models for the subscription screen,
 * and can be called as a composable list item. Each call draws a full-width column whose body is
 * LoadingContent, driven by the current isProcessing value. LoadingContent's lambda draws
 * SubscriptionScreenContent with the stored fields. Because the same state holders are passed
 * through unchanged, SubscriptionScreenContent and its callers work on shared state.
 */
package app.subscription.ui

import android.content.Context

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import components.LoadingContent

import kotlinx.coroutines.CoroutineScope

import q0.i1_2
import q0.k1_2
import q0.n3_2

import ru.nortebex.app.models.SubscriptionModel

import app.model.UserSubscriptionInfo

import app.theme.AppColors

class SubscriptionListItemContent(
    val context: Context,
    val scaffoldState: i1_2,
    val isProcessing: k1_2<Boolean>,
    val subscriptionsState: k1_2<UserSubscriptionInfo>,
    val selectedSubscription: k1_2<UserSubscriptionInfo>,
    val showDialog: k1_2<Boolean>,
    val activeSubscriptions: n3_2<List<UserSubscriptionInfo>>,
    val expiredSubscriptions: n3_2<List<UserSubscriptionInfo>>,
    val scope: CoroutineScope,
    val eventHandler: AppColors,
    val subscriptionModel: SubscriptionModel,
) {

    @Composable
    operator fun invoke(itemScope: c0.b_2) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // isProcessing is read here as a value and is also passed below as the holder itself,
            // so the content can change the same flag that LoadingContent reads.
            LoadingContent(isProcessing.value) {
                // The arguments are positional and follow a different order from the constructor,
                // with isProcessing after showDialog; any reordering must match the parameters of
                // SubscriptionScreenContent.
                SubscriptionScreenContent(
                    context,
                    scaffoldState,
                    subscriptionsState,
                    selectedSubscription,
                    showDialog,
                    isProcessing,
                    activeSubscriptions,
                    expiredSubscriptions,
                    scope,
                    eventHandler,
                    subscriptionModel
                )
            }
        }
    }

}
