/*
 * Matches items that have the target's deviceCount and months and ignores all other fields, so
 * distinct objects can match.
 */
package ru.nortebex.app.activities

import app.model.SubscribeTypeInfo

internal class SameItemPredicate(
  private val target: SubscribeTypeInfo
) : (SubscribeTypeInfo) -> Boolean {
  override fun invoke(item: SubscribeTypeInfo): Boolean {
    return item.deviceCount == target.deviceCount && item.months == target.months
  }
}
