/*
 * Declares the full query and editing surface over the item model. It covers state checks on keys,
 * nodes, item sets and cells, lookups of slots, items and children, and geometry, style and
 * drawing data. Only the contract is stated here. Each implementer must also supply isSameItem
 * from ItemComparator, and several lookups are nullable, so callers must handle null.
 */
package app.items

import java.util.ArrayList

import pj.FingerprintContextProvider
import pj.Holder
import pj.Layout
import pj.Metrics
import pj.Path
import pj.Style
import pj.Tint

import qj.PathData
import qj.ShapeData

import zh.TextValue

interface ItemGraph : ItemComparator {
    fun createPainter(itemSet: ItemSet): FingerprintContextProvider
    fun canRemove(key: Key): Boolean
    /**
     * The result is nullable, so callers must check it before handing the slot to bindSlot or
     * indexOfSlot.
     */
    fun getSlotAt(key: Key, index: Int): Slot?
    fun hasParent(node: Node): Boolean
    fun hasChild(node: Node): Boolean
    fun isVisible(itemSet: ItemSet): Boolean
    fun isLocked(key: Key): Boolean
    fun isSelected(key: Key): Boolean
    fun isEmpty(node: Node): Boolean
    fun indexOfItem(item: Item): Int
    fun copyItem(itemSet: ItemSet): ItemSet
    fun getChildren(key: Key): Collection<Node>
    /**
     * Takes an item set and a key and returns nothing, so its effect shows only through later
     * queries.
     */
    fun moveTo(dest: ItemSet, dest2: Key)
    fun canMerge(dest2: ItemSet): Boolean
    fun canSplit(key: Key): Boolean
    fun getBounds(node: Node): Metrics
    fun isPresent(key: Key): Boolean
    fun getSiblings(itemSet: ItemSet): Collection<Node>
    /**
     * Nullable, unlike getItem; a non-null result is what countItems and getItemAt accept.
     */
    fun getItems(itemSet: ItemSet): ItemCollection?
    fun createList(list: ArrayList<*>): Holder
    fun isHidden(key: Key): Boolean
    fun getDepth(node: Node): Int
    fun hasValue(node: Node): Boolean
    fun isReadOnly(cell: Cell): Boolean
    fun isAttached(itemSet: ItemSet): Boolean
    fun isDirty(itemSet: ItemSet): Boolean
    fun bindSlot(slot: Slot, key: Key): Boolean
    fun getStyle(node: Node): Style?
    fun getItemAt(items: ItemCollection, i: Int): Item?
    fun getLabel(cell: Cell): Label
    fun getBox(node: Node): Metrics
    fun getCell(itemSet: ItemSet): Cell?
    fun isEnabled(cell: Cell): Boolean
    fun getEdge(itemSet: ItemSet): Path?
    fun getOutline(node: Node): Holder
    fun getOwner(node: Node): Node?
    fun getPath(itemSet: ItemSet): PathData?
    fun indexOfSlot(slot: Slot): Int
    fun isMarked(item: Item): Boolean
    fun isPinned(itemSet: ItemSet): Boolean
    fun getFrame(itemSet: ItemSet): Metrics
    fun getRoot(node: Node): Metrics
    fun getBlock(node: Node): FingerprintContextProvider
    fun getTitle(filter: ItemFilter): TextValue?
    fun isFocused(node: Node): Boolean
    fun getContent(cell: Cell): Holder
    fun getInset(itemSet: ItemSet, z: Boolean): Metrics
    fun getPadding(entry: ItemEntry): Metrics?
    fun getShape(cell: Cell): ShapeData?
    fun countItems(items: ItemCollection): Int
    fun getFill(group: ItemGroup): Metrics
    /**
     * Returns a non-null Item for an index, while getItemAt and getNode return Item? and may yield
     * null.
     */
    fun getItem(itemSet: ItemSet, i: Int): Item
    fun getStroke(group: ItemGroup): Metrics
    /**
     * Compares two keys, apart from isSameItem, which compares item sets.
     */
    fun isSameKey(key: Key, key1: Key): Boolean
    fun getLayout(node: Node): Layout
    fun isOpen(itemSet: ItemSet): Boolean
    fun isClosed(itemSet: ItemSet): Boolean
    fun getTint(source: ItemSource): Tint?
    fun getNode(node: Node, i: Int): Item?
    fun countSlots(key: Key): Int
    fun getHolder(item: Item): Holder
    fun isDefault(key: Key): Boolean
}
