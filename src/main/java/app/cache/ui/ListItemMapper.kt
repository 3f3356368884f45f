/*
 * Returns transform applied to the item at the given index; an out-of-range index throws.
 */
package app.cache.ui

class ListItemMapper(private val items: List<Any?>, private val transform: Function1<Any?, Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return transform(item)
    }
}
