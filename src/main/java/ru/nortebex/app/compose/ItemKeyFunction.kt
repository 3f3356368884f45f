package ru.nortebex.app.compose

/**
 * The key (or content type) function of an indexed lazy list: the item's index and the item give
 * its key. IndexedItemAction hands each index and item to it.
 */
typealias ItemKeyFunction = (Int, Any?) -> Any?
