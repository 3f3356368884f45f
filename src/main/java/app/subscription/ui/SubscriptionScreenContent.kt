/*
 * Returns the content of an animated-visibility block on the subscription screen: a pill-shaped
 * cancel button with a description below it. The button label and the description both crossfade
 * on the same scrollState integer, so they switch together. Clicking the button runs
 * CancelSubscriptionAction with the screen's shared states, with subscriptionState passed in as
 * its trial state.
 */
package app.subscription.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.model.UserSubscriptionInfo
import app.subscription.ColumnFillSpacer
import app.subscription.ui.SubscriptionComposables.cancelButtonContent
import app.subscription.ui.SubscriptionComposables.cancelDescriptionContent
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.models.SubscriptionModel
import app.theme.AppColors

fun SubscriptionScreenContent(
    context: Context,
    scrollState: MutableIntState,
    userState: MutableState<UserSubscriptionInfo>,
    subscriptionState: MutableState<UserSubscriptionInfo>,
    loadingState: MutableState<Boolean>,
    processingState: MutableState<Boolean>,
    firstItems: State<List<UserSubscriptionInfo>>,
    secondItems: State<List<UserSubscriptionInfo>>,
    scope: CoroutineScope,
    colors: AppColors,
    subscriptionModel: SubscriptionModel,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        Modifier.fillMaxWidth()
    ) {
        // Modifier order shapes the button. Padding comes before background, so the fill is inset
        // 16 dp from the sides and 32 dp from the top. Clip sits before clickable, so the press
        // ripple stays inside the circle. A new CancelSubscriptionAction is created whenever this
        // lambda recomposes; it holds only the references passed in.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
                .padding(horizontal = 16.dp)
                .background(
                    colors.buttonColor,
                    CircleShape
                )
                .heightIn(min = 40.dp)
                .clip(CircleShape)
                .clickable(
                    onClick = CancelSubscriptionAction(
                        context = context,
                        scrollState = scrollState,
                        userState = userState,
                        trialState = subscriptionState,
                        loadingState = loadingState,
                        processingState = processingState,
                        firstItems = firstItems,
                        secondItems = secondItems,
                        scope = scope,
                        subscriptionModel = subscriptionModel,
                    )
                ),
            contentAlignment = Alignment.Center,
        ) {
            // cancelButtonContent receives the current scrollState value and is redrawn with a
            // fade whenever that value changes.
            Crossfade(
                targetState = scrollState.intValue,
                label = "",
                content = cancelButtonContent,
            )
        }

        ColumnFillSpacer(height = 10)

        // The empty labels only name these transitions in animation tooling.
        Crossfade(
            targetState = scrollState.intValue,
            label = "",
            content = cancelDescriptionContent,
        )
    }
}
