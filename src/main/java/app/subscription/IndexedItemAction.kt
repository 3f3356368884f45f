/*
 * Adapts a two-argument ItemKeyFunction into an index-only function: it looks up the item at that
 * index and passes both on.
 */
package app.subscription

internal class IndexedItemAction(
    private val items: List<Any?>,
    private val action: ru.nortebex.app.compose.ItemKeyFunction,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return action.invoke(index, item)
    }
}
