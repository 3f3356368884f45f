/*
 * Extension functions that turn a UserSubscriptionInfo into screen text, icons, colors, a savings
 * percent and a provider icon request. Most of them start from resolveStatus() and branch on the
 * four SubscriptionStatus values, and Success and None are always handled alike as an active
 * subscription. Several read the current values of shared state in SubscriptionUtils, imported as
 * PaywallTitleKt: the tariff list, the available providers and the device title.
 * generateProviderIcon is a suspend function, so it must be called from a coroutine.
 */
package app.extensions

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.model.UserSubscriptionInfo
import app.payment2.SubscriptionUtils as PaywallTitleKt
import app.model.SubscriptionStatus
import coil.request.ImageRequest
import java.io.File
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.evsania.api_module.modules.StorageUtils
import ru.evsania.api_module.utils.DateTimeUtils

/**
 * Проверка на отсутствие активности. Учитываем Cancel
 */
fun UserSubscriptionInfo.isInactive(): Boolean {
    // Returns true only for Canceled and TtlIsInvalid, because None is grouped with Success as
    // active.
    return resolveStatus() !in setOf(SubscriptionStatus.Success, SubscriptionStatus.None)
}

fun UserSubscriptionInfo.getExpiredSubtitle(context: Context): String {
    // Only a Canceled subscription with a non-blank end date gets the renew text with that date;
    // every other case falls back to the generic manager subtitle.
    return  if (resolveStatus() == SubscriptionStatus.Canceled) {
        val dateEndFormatted = formattedDateEnd
        if (dateEndFormatted.isNotBlank()) {
            context.getString(R.string.renew_subscription_or_choise_new, dateEndFormatted)
        } else {
            context.getString(R.string.subscribe_expired_subtitle_manager)
        }
    } else {
        context.getString(R.string.subscribe_expired_subtitle_manager)
    }
}

fun UserSubscriptionInfo.getExpiredTitle(context: Context): String {
    // TtlIsInvalid takes priority over the trial check; otherwise a trial of one day or more
    // selects the autorenew-canceled title, and zero days selects subscription-canceled.
    return if (resolveStatus() == SubscriptionStatus.TtlIsInvalid) {
        context.getString(R.string.subscribe_expired)
    } else if (trialDaysOrZero >= 1) {
        context.getString(R.string.autorenew_canceled)
    } else {
        context.getString(R.string.subscribe_canceled)
    }
}

fun UserSubscriptionInfo.getStatusIcon(
    isAutoRenewToggled: Boolean
): ImageVector {
    // When the toggle is on, the inner return exits at once with the same icon as TtlIsInvalid,
    // whatever the status; the when covers all four statuses with no else branch.
    return if (isAutoRenewToggled) return m0.d_2.a() else when (resolveStatus()) {
        SubscriptionStatus.Success -> Icons.Filled.CheckCircleOutline
        SubscriptionStatus.Canceled -> m0.b_2.a()
        SubscriptionStatus.TtlIsInvalid -> m0.d_2.a()
        SubscriptionStatus.None -> Icons.Filled.CheckCircleOutline
    }
}

fun UserSubscriptionInfo.getSavingsPercent(): Int {
    // Для активного пробного периода возвращается 0
    if (resolveStatus() in setOf(SubscriptionStatus.Success, SubscriptionStatus.None) && isTrialActive) return 0
    // If the tariff list has no entry for the monthly tariff id, its sum counts as 0.0, so maxSum
    // falls back to this subscription's own sum.
    val monthTariff = PaywallTitleKt.tariffs.value.firstOrNull { it.getTariffId() == getMonthTariffId() }
    val monthTariffSumm = monthTariff?.getTariffSumm() ?: 0.0
    val tariffSumm = getTariffSumm()
    // Takes the larger sum, so own 1200.0 against monthly 300.0 passes 1200.0 on.
    val maxSum = Math.max(tariffSumm, monthTariffSumm)
    return bk.k0_2.f(maxSum)
}

suspend fun generateProviderIcon(subscription: UserSubscriptionInfo, context: Context): ImageRequest? {
    // No icon is built when more than one provider is available or the manage URL is blank.
    if (PaywallTitleKt.availableProviders.value.size > 1 || subscription.providerManageUrlSafe.isBlank())
        return null

    val storageUtils = StorageUtils(context)
    val providerId = subscription.subscribeProviderID
    // The file lookup runs on Dispatchers.IO; a null file yields a null request.
    val file: File? = withContext(Dispatchers.IO) {
        storageUtils.getProviderIconFile(providerId)
    }
    return file?.let {
        ImageRequest.Builder(context).data(it).build()
    }
}

fun UserSubscriptionInfo.getStatusColor(context: Context, isAutoRenewToggled: Boolean): Color {
    // The toggle overrides the status and gives the same color as TtlIsInvalid; Success and None
    // read aqua from resources.
    return if (isAutoRenewToggled) return Color(0xFFFF9500)
    else when (resolveStatus()) {
        SubscriptionStatus.Success -> Color(context.getColor(R.color.aqua))
        SubscriptionStatus.Canceled -> Color(0xFFD74947)
        SubscriptionStatus.TtlIsInvalid -> Color(0xFFFF9500)
        SubscriptionStatus.None -> Color(context.getColor(R.color.aqua))
    }
}

fun UserSubscriptionInfo.getStatusText(context: Context, isAutoRenewToggled: Boolean, showStartDate: Boolean): String {
    val status = resolveStatus()

    return when {
        // The active branch checks in order: trial end date, end date when auto-renew is toggled,
        // start date when requested, then the plain active text; a blank date falls through to the
        // next step.
        status in setOf(SubscriptionStatus.Success, SubscriptionStatus.None)-> {
            if (isTrialActive) {
                return context.getString(
                    R.string.active_to, DateTimeUtils.formatTimestamp(
                        String.format("%s.%s.%s", "dd", "MM", "yyyy"),
                        trialEndMillis
                    )
                )
            }
            if (isAutoRenewToggled) {
                val dateEnd = formattedDateEnd
                if (dateEnd.isNotBlank()) return context.getString(R.string.active_to, dateEnd)
            }
            if (showStartDate) {
                val dateStart = DateTimeUtils.reformatIsoDateTime(
                    String.format("%s.%s.%s", "dd", "MM", "yyyy"),
                    dateStartSafe,
                )
                if (dateStart.isNotBlank()) return context.getString(R.string.active_after, dateStart)
            }
            context.getString(R.string.subscribe_type_active)
        }
        status == SubscriptionStatus.Canceled -> {
            val endDate = formattedDateEnd
            if (endDate.isNotBlank()) {
                // The end time is compared with the current clock: a past end shows the
                // expired-from text, a future one shows active-to with the same date.
                if (endMillis < Date().time)
                    context.getString(R.string.subscribe_type_expired_from, endDate)
                else
                    context.getString(R.string.active_to, endDate)
            } else {
                context.getString(R.string.subscribe_type_expired)
            }
        }
        else -> context.getString(R.string.subscribe_type_expired)
    }
}

fun UserSubscriptionInfo.getTitleWithPeriod(context: Context): String {
    val title: String = PaywallTitleKt.getUserDevicesTitle(context, this)

    val finalTitle = if (!isVpn) {
        "$title ${context.getString(R.string.no_vpn_type)}"
    } else {
        title
    }
    // During an active trial the free-period plural is appended in lower case, so a 7-day trial
    // adds the plural text for 7.
    if (resolveStatus() in setOf(SubscriptionStatus.Success, SubscriptionStatus.None) && isTrialActive) {
        val trialDaysOrZero = trialDaysOrZero
        val plural = context.getResources().getQuantityString(R.plurals.free_period, trialDaysOrZero, trialDaysOrZero)
        return String.format("%s %s", finalTitle, plural.lowercase(Locale.getDefault()))
    }
    return finalTitle
}

fun UserSubscriptionInfo.getTitle(context: Context): String {
    val title: String = PaywallTitleKt.getUserDevicesTitle(context, this)
    // Unlike getTitleWithPeriod, an active trial replaces the device title entirely with the
    // plural text and ignores isVpn.
    if (resolveStatus() in setOf(SubscriptionStatus.Success, SubscriptionStatus.None) && isTrialActive) {
        val trialDaysOrZero = trialDaysOrZero
        return context.getResources().getQuantityString(R.plurals.free_period, trialDaysOrZero, trialDaysOrZero)
    }
    return title
}
