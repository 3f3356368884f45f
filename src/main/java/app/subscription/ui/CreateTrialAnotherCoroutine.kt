package app.subscription.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.model.UserSubscriptionInfo
import ru.evsania.api_module.utils.DateTimeUtils

/**
 * Picks the tariff that follows the shown one. With no follow-up tariff and an active trial,
 * the next tariff is built from the trial end date.
 */
fun CreateTrialAnotherCoroutine(
    coroutineScope: CoroutineScope,
    info: MutableState<UserSubscriptionInfo?>,
    changedTariff: State<List<UserSubscriptionInfo>>,
    showItem: MutableState<UserSubscriptionInfo>,
    tariffs: State<List<UserSubscriptionInfo>>,
) {
    var currentId = info.value?.id ?: -1

    val changed = changedTariff.value

    if (changed.isNotEmpty()) {
        // With changes present, info becomes the entry whose parent is the shown tariff. If none
        // matches, info becomes null, which sends control to the trial branch below.
        val match = changed.firstOrNull { it.parentIdOrDefault == showItem.value.id }
        info.value = match
        currentId = info.value?.id ?: -1
    }

    if (currentId >= 0) {
        showItem.value = showItem.value.copyWith(payerAgreement = 0)
    } else if (currentId == -1) {
        val currentItem = tariffs.value.firstOrNull { it.id == showItem.value.id } ?: return

        showItem.value = currentItem.copyWith()

        // With no follow-up tariff and no active trial there is no next tariff, so info is
        // cleared.
        if (!currentItem.isTrialActive()) {
            info.value = null
            return
        }

        // Build the next tariff from the trial end date
        val pattern = "yyyy-MM-dd"
        val trialEndMillis = currentItem.trialEndMillis ?: 0L

        val endDate = DateTimeUtils.formatMillis(pattern, trialEndMillis)
        val dateEnd =
            if (endDate.isBlank()) currentItem.dateEndSafe else endDate + "T00:00:00.0000000"

        // Next payment falls one day before the trial ends
        val nextPayDate = DateTimeUtils.formatMillis(pattern, trialEndMillis - 86_400_000L)
        // The pay date is the trial end minus 86_400_000 ms, exactly 24 hours. A blank formatted
        // result falls back to the stored date.
        val dateNextPay =
            if (nextPayDate.isBlank()) currentItem.dateNextPaySafe else nextPayDate + "T00:00:00.0000000"

        info.value = currentItem.copyWith(
            parentId = -1,
            payerAgreement = 0,
            dateNextPayTime = dateNextPay,
            dateEndTime = dateEnd
        )
    }

}
