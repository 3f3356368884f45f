/*
 * Declares one check for whether two item sets count as the same item.
 */
package app.items

interface ItemComparator {
    fun isSameItem(itemSet: ItemSet, other: ItemSet): Boolean
}
