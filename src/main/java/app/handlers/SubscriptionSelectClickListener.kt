/*
 * On a click, reports a metrics event that includes the tariff's sum, then selects the tariff
 * block at this item's position on the renewal screen.
 */
package app.handlers

import android.view.View
import ru.nortebex.app.activities.ActivitySubscriptionRenewal
import app.model.SubscribeTypeInfo
import app.utils2.MetricsReporter

class SubscriptionSelectClickListener(private val item: SubscribeTypeInfo, private val activity: ActivitySubscriptionRenewal, private val position: Int)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        MetricsReporter.reportClickEvent("Инициация выбора тарифа выше " + item.sum.toString())
        activity.selectTariffBlock(position)
    }
}
