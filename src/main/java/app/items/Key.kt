package app.items

/**
 * A key that ItemGraph compares with isSameKey and asks about (canRemove, isLocked, countSlots …).
 */
interface Key
