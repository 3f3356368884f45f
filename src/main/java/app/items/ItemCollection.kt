package app.items

/**
 * Items counted and read by index (countItems, getItemAt); ItemList is one.
 */
interface ItemCollection
