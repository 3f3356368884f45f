package pj

/**
 * A value that app.items.ItemGraph gives back (only passed on by its callers).
 */
interface Path
