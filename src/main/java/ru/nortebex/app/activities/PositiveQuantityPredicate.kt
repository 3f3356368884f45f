/*
 * Accepts a subscription option only when its trialDays is 1 or more.
 */
package ru.nortebex.app.activities

import app.model.SubscribeTypeInfo

object PositiveQuantityPredicate : (SubscribeTypeInfo) -> Boolean {
  override fun invoke(item: SubscribeTypeInfo): Boolean {
    return item.trialDays >= 1
  }
}
