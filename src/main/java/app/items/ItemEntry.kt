package app.items

/**
 * An entry whose padding ItemGraph.getPadding measures.
 */
interface ItemEntry
