/*
 * Prepares paywall products off the main thread. On IO it assigns palette colours and preselects
 * the first product when nothing is selected, then on Main it fills the adapter only if the
 * adapter's list is empty.
 */
package ru.nortebex.app.activities

import app.handlers.trialDays
import app.model.SubscribeTypeInfo
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaywallProductsCoroutine(
  private val products: List<SubscribeTypeInfo>,
  private val paywall: ActivityPaywall
) {

  suspend fun run() {
    // The list is new but holds the same item objects, so the edits below reach them.
    val list = ArrayList<SubscribeTypeInfo>().apply { addAll(products) }
    withContext(Dispatchers.IO) {
      if (list.isNotEmpty()) {
        // Palette entries are handed out in turn to products with a positive per-device cost
        val colors = SubscribeTypeInfo.Palette.getColors()
        var paletteIndex = 0
        // For example, with a palette of 3, costs 5, 0, 7, 9, 3 get colours 0, none, 1, 2, 0.
        for (index in list.indices) {
          if (list[index].oneDeviceCostRounded > 0) {
            colors.getOrNull(paletteIndex)?.let { list[index].index = it }
            paletteIndex++
            if (paletteIndex >= colors.size) paletteIndex = 0
          }
        }
        // Nothing chosen yet: preselect the first product
        if (paywall.selectedIndex == -1) {
          list[0].flag = true
          paywall.subscriptionData = list[0]
          val days = list[0].trialDays
          paywall.lifecycleScope.launch { trialDays(days, paywall) }
        }
      }
    }
    if (paywall.adapter?.currentList.orEmpty().isNotEmpty()) return
    withContext(Dispatchers.Main) { paywall.adapter?.updateItems(-1, list) }
  }
}
