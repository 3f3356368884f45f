package app.cache.ui

/**
 * Returns null for every item it is given.
 */
object NullResultFunction : (Any?) -> Any? {
    /**
     * The argument is never read, so every input maps to null.
     */
    override fun invoke(obj: Any?): Any? = null
}
