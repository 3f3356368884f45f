/*
 * Returns the composable content for a lazy-list item: a full-width column with the rate-change
 * button wrapped in AnimatedWaveVisibility. The states are captured by the returned lambda and
 * read only when the item composes, so the item recomposes when they change.
 */
package app.subscription.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.model.UserSubscriptionInfo
import app.subscription.AnimatedWaveVisibility
import app.theme.AppColors

fun ItemContent(
    userState: MutableState<UserSubscriptionInfo>,
    colors: AppColors,
    context: Context,
    subscriptionState: MutableState<UserSubscriptionInfo?>,
): @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        AnimatedWaveVisibility(visible = userState.value == null) {
            ChangeRateButtonComposable(colors, context, subscriptionState)
        }
    }
}
