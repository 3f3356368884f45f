/*
 * Renders the top of a subscription management item. Up to three tag labels come first, then a row
 * with a status circle, the title and status text, and, unless the subscription was activated by
 * promo, a price text. Util helpers derive the status colour, icon, text, title and savings
 * percent from subscriptionInfo and the isNext/isCurrent flags. These values are held in
 * remembered state and rewritten by a LaunchedEffect keyed on the same inputs. One animated colour
 * drives both the circle background and the status text, so the two change together.
 */
package app.subscription.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.BaseComponentAnimation
import app.subscription.HorizontalSpacer
import app.model.UserSubscriptionInfo
import ru.nortebex.app.R
import app.theme.AppColors
import util.getSavingsPercent
import util.getStatusColor
import util.getStatusIcon
import util.getStatusText
import util.getTitle

@Composable
fun SubscriptionManagementItemTopInfo(
    subscriptionInfo: UserSubscriptionInfo,
    isNext: Boolean,
    isCurrent: Boolean,
    colorProvider: AppColors
) {
    val context = LocalContext.current
    // The remember calls have no keys, so each value is computed once when this composable enters
    // composition. Only the LaunchedEffect below updates them later. The composition in which the
    // arguments change still reads the old values, and the effect's writes then cause a
    // recomposition with the new ones.
    val statusColor = remember { mutableStateOf(getStatusColor(subscriptionInfo, context, isNext)) }
    val statusIcon = remember { mutableStateOf(getStatusIcon(subscriptionInfo, isNext)) }
    val statusText = remember { mutableStateOf(getStatusText(subscriptionInfo, context, isCurrent, isNext)) }
    val savingsPercent = remember { mutableIntStateOf(getSavingsPercent(subscriptionInfo)) }
    val title = remember { mutableStateOf(getTitle(context, subscriptionInfo)) }
    // This animates from the previous status colour to the new one whenever statusColor.value is
    // changed. The circle and the status text both read animatedStatusColor.value each frame.
    val animatedStatusColor = animateColorAsState(statusColor.value, label = "")

    // Recompute the remembered values whenever the subscription or its flags change.
    LaunchedEffect(subscriptionInfo, isNext, isCurrent) {
        statusColor.value = getStatusColor(subscriptionInfo, context, isNext)
        statusIcon.value = getStatusIcon(subscriptionInfo, isNext)
        statusText.value = getStatusText(subscriptionInfo, context, isCurrent, isNext)
        title.value = getTitle(context, subscriptionInfo)
        savingsPercent.intValue = getSavingsPercent(subscriptionInfo)
    }

    // The promo tag gets only isActivatedByPromo. It can therefore be true together with the
    // next-rate flag.
    BaseComponentAnimation(subscriptionInfo.isActivatedByPromo) {
        Text(
            stringResource(R.string.promo_tariff),
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorProvider.textColor(),
            style = MaterialTheme.typography.bodySmall
        )
    }
    // The current-tariff flag excludes both promo and next. It is never true at the same time as
    // either of the other two tag flags, so this label never appears together with them.
    BaseComponentAnimation(!subscriptionInfo.isActivatedByPromo && isCurrent && !isNext) {
        Text(
            stringResource(R.string.current_tariff),
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorProvider.textColor(),
            style = MaterialTheme.typography.bodySmall
        )
    }
    BaseComponentAnimation(isNext) {
        Text(
            stringResource(R.string.next_rate),
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorProvider.textColor(),
            style = MaterialTheme.typography.bodySmall
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalSpacer(16.dp)
        // A 40dp circle filled with the animated status colour, with the 24dp status icon centred
        // on it and tinted white.
        Box(
            modifier = Modifier.size(40.dp).background(animatedStatusColor.value, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Image(
                imageVector = statusIcon.value,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
        HorizontalSpacer(16.dp)
        // Weight 1f makes the title and status column absorb the free width. This keeps the price
        // text and end spacer at the right edge of the full-width row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title.value,
                color = colorProvider.textColor(),
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                statusText.value,
                color = animatedStatusColor.value,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        HorizontalSpacer(16.dp)
        // Promo-activated subscriptions show no price text. The status column then stretches up to
        // the 24dp end spacer.
        if (!subscriptionInfo.isActivatedByPromo) {
            // The savings percent from the remembered int state is passed as the format argument
            // of the price string resource.
            Text(
                stringResource(R.string.price, savingsPercent.intValue),
                color = colorProvider.accentColor,
                style = MaterialTheme.typography.titleMedium
            )
        }
        HorizontalSpacer(24.dp)
    }
}
