/*
 * Adapts a two-argument item callback to an index-only one by passing the element found at that
 * index.
 */
package app.cache.ui

internal class IndexedItemContent(
    private val items: List<Any>,
    private val itemContent: Function2<Int, Any?, Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return itemContent.invoke(
            Integer.valueOf(index),
            items[index]
        )
    }
}
