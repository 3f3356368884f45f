package app.handlers

import app.model.SubscribeTypeInfo
import app.utils2.MetricsReporter
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.activities.ActivityPaywall

/**
 * Create updated list of subscription items to show and update adapter.
 * @param position - selected item index in billing list
 */
suspend fun CoroutineScope.paywallSelectionCoroutine(
    p: ActivityPaywall, position: Int) {
    // With an empty list, selectedPosition is left unchanged.
    if (p.adapter!!.currentList.isEmpty()) return
    p.selectedIndex = position
    
    val p1 = p.selectedIndex
    val updatedData = ArrayList<SubscribeTypeInfo>()
    // Ends as the index of the last item flagged before this update, i.e. the previous selection,
    // or 0 if none was flagged.
    var selectedIndex = 0
    
    p.adapter!!.currentList.forEachIndexed { index, info ->
        if (info.flag) { selectedIndex = index }
        // After the loop only the item at position is flagged, and none if position is out of
        // range.
        info.flag = p1 == index
        updatedData.add(info)
        
        val label = info.getPrice()
        if (p1 == index && !label.isBlank())
            // Reported only for the selected item with a non-blank label.
            MetricsReporter.reportClickEvent(
                "Инициация выбора тарифа – $label")
        
    }
    
    p.adapter!!.updateItems(
        selectedIndex, updatedData
    )
    
    p.loadSelectedPaymentMethod()
    
}
