package app.items

/**
 * A cell that ItemGraph reads (getLabel, getShape, isEnabled, isReadOnly).
 */
interface Cell
