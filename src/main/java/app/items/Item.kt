package app.items

/**
 * An entry that ItemGraph indexes, marks and holds (indexOfItem, isMarked, getHolder).
 */
interface Item
