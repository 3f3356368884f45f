package app.items

/**
 * A slot of a key (getSlotAt, bindSlot, indexOfSlot).
 */
interface Slot
