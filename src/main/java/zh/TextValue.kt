package zh

/**
 * A title that app.items.ItemGraph.getTitle gives back (only passed on by its callers).
 */
interface TextValue
