package app.items

/**
 * What ItemGraph.getLabel gives for a cell.
 */
interface Label
