package app.handlers

import app.model.SubscribeTypeInfo

/**
 * Orders subscription types by their order number.
 */
internal class ItemComparator : Comparator<SubscribeTypeInfo> {
    /**
     * Ascending by orderNum; ties return 0, keeping input order in stable sorts.
     */
    override fun compare(subType1: SubscribeTypeInfo, subType2: SubscribeTypeInfo): Int {
        return compareValues(subType1.orderNum, subType2.orderNum)
    }
}
