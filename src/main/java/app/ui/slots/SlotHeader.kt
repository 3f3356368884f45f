package app.ui.slots

/** The first and second header of a [SlotPair]; nothing in the tree reads more of it. */
class SlotHeader
