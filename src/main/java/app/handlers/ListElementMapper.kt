/*
 * Maps a numeric index to the result of mapper applied to the item at that position.
 */
package app.handlers

class ListElementMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        val item = items[(index as Number).toInt()]
        return mapper(item)
    }
}
