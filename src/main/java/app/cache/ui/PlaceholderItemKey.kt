/*
 * Key function for lazy items that always returns null.
 */
package app.cache.ui

internal class PlaceholderItemKey(
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index.
        items[index]
        return null
    }
}
