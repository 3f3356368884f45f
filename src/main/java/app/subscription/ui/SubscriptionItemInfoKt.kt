/*
 * Draws one subscription card from the given item: a top info block, then three animated sections
 * for the expired notice, the next payment date and a tappable row for changing the next tariff.
 * Local state is seeded once by remember and refreshed by a LaunchedEffect keyed on the item and
 * both flags. The flags decide which sections are visible, and the change row only appears when
 * changeTariffAutoTransition is true.
 */
package app.subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.subscription.AnimatedWaveVisibility
import app.subscription.columnFillSpacer
import app.subscription.rowFillSpacer
import app.extensions.getExpiredSubtitle
import app.extensions.getExpiredTitle
import app.extensions.isInactive
import app.model.UserSubscriptionInfo
import ru.nortebex.app.R
import ru.evsania.api_module.utils.DateTimeUtils
import app.theme.AppColorsLocalProvider

@Composable
fun SubscriptionItemInfo(
    currentItem: UserSubscriptionInfo?,
    changeTariffAutoTransition: Boolean = false,
    showTariffInfoForAutoTransition: Boolean = false,
    alternativeTariff: UserSubscriptionInfo? = null,
) {
    // A null item composes nothing. Because this happens before any remember call, the card has no
    // state until a non-null item arrives.
    currentItem ?: return
    val context = LocalContext.current
    val colors = AppColorsLocalProvider.current

    // These remember calls have no keys, so they keep the values from the first item until the
    // effect below overwrites them. isTrialActive starts as false, so a trial item can briefly
    // count as a non-trial one.
    var isInactive by remember { mutableStateOf(currentItem.isInactive()) }
    var subTitle by remember { mutableStateOf(currentItem.getExpiredTitle(context)) }
    var teleSubtitle by remember { mutableStateOf(currentItem.getExpiredSubtitle(context)) }
    var isTrialActive by remember { mutableStateOf(false) }

    //Блок для обновления данных при изменении активного тарифа
    LaunchedEffect(
        key1 = currentItem,
        key2 = changeTariffAutoTransition,
        key3 = showTariffInfoForAutoTransition
    ) {
        // The effect re-reads all four values whenever the item or either flag changes. The new
        // values show on the recomposition that follows the effect, not in the same frame.
        isInactive = currentItem.isInactive()
        subTitle = currentItem.getExpiredTitle(context)
        teleSubtitle = currentItem.getExpiredSubtitle(context)
        isTrialActive = currentItem.isTrialActive
    }

    Column(
        Modifier
            .fillMaxWidth(1f)
            .background(color = colors.cardBackground)
            .heightIn(min = 48.dp),
        verticalArrangement = Arrangement.Center
    ) {
        // The same two flags are passed on as isNext and isCurrent, so the header and the sections
        // below follow the same mode.
        SubscriptionManagementItemTopInfo(
            subscriptionInfo = currentItem,
            isNext = changeTariffAutoTransition,
            isCurrent = showTariffInfoForAutoTransition,
            colorProvider = colors
        )
        // The expired title and subtitle appear only while isInactive is true, so the texts may
        // hold stale values while hidden.
        AnimatedWaveVisibility(
            visible = isInactive
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                content = {
                    ColoredBox()
                    columnFillSpacer(14)

                    Text(
                        text = subTitle,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        color = colors.primaryText(),
                        fontWeight = FontWeight(500),
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        text = teleSubtitle,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        color = colors.secondaryText(),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            )
        }
        // The payment row needs a non-blank next pay date, an item that is neither inactive nor in
        // trial, and one mode condition. Either showTariffInfoForAutoTransition is false, or
        // changeTariffAutoTransition is true. For example, current=true with next=false hides the
        // row even when a date exists, while current=true with next=true shows it.
        AnimatedWaveVisibility(
            visible = ((!showTariffInfoForAutoTransition || changeTariffAutoTransition)
                    && currentItem.dateNextPaySafe.isBlank()
                    .not() && !isInactive && !isTrialActive)
        ) {
            // Зафиксировать ширину по всей карточке
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                ColoredBox()
                // The ISO next pay date is reformatted into day.month.year form for display.
                InfoRow(
                    stringResource(R.string.time_to_pay),
                    DateTimeUtils.reformatIsoDateTime(
                        "dd.MM.yyyy",
                        currentItem.dateNextPaySafe
                    ),
                    colorProvider = colors
                )
            }
        }

        AnimatedWaveVisibility(
            visible = changeTariffAutoTransition
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
            ) {
                ColoredBox()
                // SubscriptionChangeAction is called during composition, and its result is used as
                // the click handler. alternativeTariff may be null here.
                Row(
                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .clickable(
                            onClick = SubscriptionChangeAction(
                                alternativeTariff, context, currentItem
                            )
                        ), verticalAlignment = Alignment.CenterVertically
                ) {
                    rowFillSpacer(16)

                    // The two 16 dp spacers inset the text, and weight(1f) lets the text take all
                    // the width left between them.
                    Text(
                        text = stringResource(R.string.change_next_tariff),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyLarge,
                        color = colorResource(R.color.aqua)
                    )

                    rowFillSpacer(16)
                }
            }
        }
    }

}
