package app.subscription.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.model.CardData
import app.model.UserServer
import app.model.UserSubscriptionInfo
import app.theme.AppColors

// The JVM forms of the subscription screen's composables that its decompiled items call: the
// arguments, then the composer, the changed flags and (where the composable has defaults) the
// default flags, one bit a parameter.

/** SubscriptionItemInfo; a set default bit gives that parameter its default. */
fun SubscriptionItemInfo(
    currentItem: UserSubscriptionInfo?,
    changeTariffAutoTransition: Boolean,
    showTariffInfoForAutoTransition: Boolean,
    alternativeTariff: UserSubscriptionInfo?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val change = if (default and 2 != 0) false else changeTariffAutoTransition
    val show = if (default and 4 != 0) false else showTariffInfoForAutoTransition
    val alternative = if (default and 8 != 0) null else alternativeTariff
    emit(composer) { SubscriptionItemInfo(currentItem, change, show, alternative) }
}

/** serverInfoContent. */
fun serverInfoContent(
    colorsMy: AppColors,
    userServer: UserServer,
    onClickInfo: () -> Unit,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
) = emit(composer) { serverInfoContent(colorsMy, userServer, onClickInfo, onClick) }

// The caller's flags describe its own parameters, not this lambda's, so the lambda gets 0 and
// always emits.
@Suppress("UNCHECKED_CAST")
private fun emit(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

/** ManagementPaymentMethod. */
fun ManagementPaymentMethod(paymentMethod: CardData?, cardId: Int?, composer: Composer, changed: Int) =
    emit(composer) { ManagementPaymentMethod(paymentMethod, cardId) }
