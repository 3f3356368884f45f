package app.items

/**
 * A source whose tint ItemGraph.getTint gives.
 */
interface ItemSource
