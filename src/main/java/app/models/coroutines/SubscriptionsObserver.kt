/*
 * Sorts a user's subscriptions into two lists. observe() first merges related subscriptions
 * through SubscriptionMerger, then separates those active now from the rest. It returns the
 * remaining ones as the first list and the active ones as the second. Canceled items that ended
 * more than 90 days ago are dropped from the first list. The first list is kept non-empty whenever
 * anything could fill it. SubscriptionMerger groups items by parentId and combines each parent
 * with its members through merge or sumWith.
 */
package app.models.coroutines

import app.model.SubscriptionStatus
import app.model.UserSubscriptionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class SubscriptionsObserver(private val subscriptions: List<UserSubscriptionInfo>) {

    suspend fun observe(): kotlin.Pair<List<UserSubscriptionInfo>, List<UserSubscriptionInfo>> {
        // Empty input returns two empty lists without merging.
        if (subscriptions.isEmpty()) return Pair(emptyList(), emptyList())
        val mergedList =
            withContext(Dispatchers.Default) {
                // The grouping and merging run on Dispatchers.Default, so that CPU work is off the
                // caller's dispatcher.
                SubscriptionMerger(subscriptions).merge()
            }
        // Only items that are not deactivated and resolve to Success are kept here. After active
        // ones are removed below, this list holds the non-active successful items.
        val processedList = mergedList.filter {
            !it.isDeactivated && it.resolveStatus() == SubscriptionStatus.Success
        }.toMutableList()

        // A single merged item is returned as the first list whatever its status or deactivation,
        // with an empty active list.
        if (mergedList.size == 1) {
            return Pair(listOf(mergedList.first()), emptyList())
        }

        // подписки, актуальные на текущую дату
        val activeSubscriptionsList = processedList.filter { it.isActiveNow() }.toMutableList()
        // список подписок, не являющихся актуальными на текущую дату
        activeSubscriptionsList.forEach { activeSub ->
            // filter non-active subscriptions that includes active
            processedList.removeIf { it.id == activeSub.id }
        }

        val activeSubscriptionsIdList = activeSubscriptionsList.map { it.id }.toMutableList()
        val nonActiveSubscriptionsIdList = processedList.map { it.id }.toMutableList()
        // These are merged items in neither list, which are the deactivated or non-Success ones.
        // For example, an expired item that resolves to Canceled lands here and joins the first
        // list.
        val allMergedAndFixed =
            mergedList.filter {
                !(activeSubscriptionsIdList.contains(it.id) || nonActiveSubscriptionsIdList.contains(it.id))
            }
        // This is the same list object as processedList, not a copy, so addAll also changes
        // processedList.
        var listForCancel: MutableList<UserSubscriptionInfo> = processedList

        if (allMergedAndFixed.isNotEmpty()) {
            listForCancel.addAll(allMergedAndFixed)
        }

        // Duplicate ids from the merge are removed; the first occurrence wins.
        listForCancel = listForCancel.distinctBy { it.id }.toMutableList()
        var activeSubscriptions = activeSubscriptionsList

        // отменённые подписки, закончившиеся более 90 дней назад, отбрасываются
        val canceledItems = mutableListOf<UserSubscriptionInfo>()
        // 7776000000 = сутки * 90
        val currentTime = Date().time - 7776000000

        // For example, a Canceled item that ended 100 days ago is below the cutoff and collected;
        // one that ended 30 days ago stays.
        listForCancel.forEach {
            if (
                it.resolveStatus() == SubscriptionStatus.Canceled &&
                it.endMillis < currentTime
            ) {
                canceledItems.add(it)
            }
        }
        // The snapshot is taken before removal so the fallback below can still choose among the
        // dropped items.
        val allForCancel = listForCancel.toList()
        listForCancel.removeIf { it.id in canceledItems.map { mergedSub -> mergedSub.id } }

        if (listForCancel.isEmpty()) {
            // если отброшены все, оставляем подписку с самой поздней датой окончания
            val element =
                allForCancel.maxByOrNull {
                    it.endMillis
                }
            // maxByOrNull returns null only when allForCancel is empty.
            if (element != null) {
                listForCancel.add(element)
            }
        }
        val activeSubscriptionsNotNullable: MutableList<UserSubscriptionInfo> = activeSubscriptions.distinctBy { it.id }.toMutableList()
        // If the first list is still empty, the first active item is moved into it. So the first
        // list is empty only when there are no active items either.
        if (listForCancel.isEmpty() && activeSubscriptionsNotNullable.isNotEmpty()) {
            val element = activeSubscriptionsNotNullable.first()
            activeSubscriptionsNotNullable.remove(element)
            listForCancel.add(element)
        }
        activeSubscriptions = activeSubscriptionsNotNullable
        return listForCancel to activeSubscriptions
    }

    /**
     * Combines subscriptions that share a parent into fewer entries; items outside any parent
     * relation pass through unchanged.
     */
    private class SubscriptionMerger(private val subscriptions: List<UserSubscriptionInfo>) {

        fun merge(): List<UserSubscriptionInfo> {
            if (subscriptions.isEmpty()) return emptyList()
            if (subscriptions.size == 1) return subscriptions
            // A negative parentIdOrDefault means no parent; if no item has one, the input is
            // returned as is.
            if (subscriptions.none { it.parentIdOrDefault >= 0 }) {
                return subscriptions
            }
            val mutableList = subscriptions.toMutableList()
            // Шаг 1 - группировка подписок по parentId
            val groupedByParentId =
                mutableList.groupBy {
                    val parentId = it.parentIdOrDefault
                    if (parentId >= 0) it.parentIdOrDefault else it.id
                }
            val result = mutableListOf<UserSubscriptionInfo>()

            groupedByParentId.forEach { entry ->
                val parentId = entry.key
                val subs = entry.value.toMutableList()
                // When no member's id equals the key, the parent is not in the input, and the
                // group's items are added unmerged.
                val parentSub =
                    subs.firstOrNull { sub ->
                        sub.id == parentId
                    }
                    ?: run {
                        // Если не найден  id == parentId - это уникальные подписки
                        result.addAll(subs)
                        // Переходим к следующей группе
                        return@forEach
                    }
                var parentSubMutable = parentSub
                // A single child is picked out only for groups of exactly two.
                val child = if (subs.size == 2) subs.firstOrNull { it.id != parentId } else null
                if (child != null) {
                    val isCurrentNotActive = !parentSubMutable.isActiveNow()
                    // справа - parent, значит неактуальная и на второй эта не влияет
                    if (parentSubMutable.parentIdOrDefault == child.id && isCurrentNotActive) {
                        // The parent points back to the child and is not active now, so the parent
                        // is merged into the child. Otherwise, if the child belongs to the parent
                        // and is inactive, the child is merged into the parent; in all other cases
                        // both are kept separately.
                        result.add(child.merge(parentSubMutable))
                    } else {
                        if (child.parentIdOrDefault == parentSubMutable.id &&
                            !child.isActiveNow()
                        ) {
                            result.add(parentSubMutable.merge(child))
                        } else {
                            result.add(parentSubMutable)
                            result.add(child)
                        }
                    }
                } else {
                    // Larger groups walk the other members in ascending id order. Inactive members
                    // are merged into the accumulated parent. Active members stay as their own
                    // entries and are added into the parent through sumWith.
                    val otherSubs =
                        subs.filter { it.id != parentId }
                            .sortedWith(IdComparator())
                    otherSubs.forEach { otherSub ->
                        if (otherSub.isActiveNow()) {
                            // найденный sub - активный и находится правее parent
                            val lastSub = otherSubs.lastOrNull()
                            // The active copy keeps the group parent as parentId if it already
                            // pointed there; otherwise it points to the highest-id member of the
                            // group.
                            val elementWithParent =
                                otherSub.copy(
                                    _parentId =
                                        if (otherSub.parentIdOrDefault == parentId) {
                                            parentId
                                        } else {
                                            lastSub?.id ?: otherSub.parentId
                                        },
                                )
                            result.add(elementWithParent)
                            parentSubMutable = parentSubMutable.sumWith(otherSub)
                        } else {
                            parentSubMutable = parentSubMutable.merge(otherSub)
                        }
                    }
                    // The accumulated parent is added once, after all members are folded in.
                    result.add(parentSubMutable)
                }
            }
            val filtered =
                result.distinctBy {
                    // в result окажутся объединенные и unique между ними,
                    // поэтому distinctBy нужен чтобы фильтровать результаты
                    // перемерживания между result between uniques
                    it.id
                }
            return filtered
        }

        /**
         * Orders items by ascending id using the id's own compareTo.
         */
        private class IdComparator : Comparator<UserSubscriptionInfo> {
            override fun compare(o1: UserSubscriptionInfo, o2: UserSubscriptionInfo): Int {
                return o1.id.compareTo(o2.id)
            }
        }
    }
}
