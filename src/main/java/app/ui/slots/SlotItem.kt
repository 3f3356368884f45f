package app.ui.slots

/** One of a [SlotPair]'s items; nothing in the tree reads more of it. */
class SlotItem
