/*
 * Reads the item at an index, which throws when out of range, then always returns null.
 */
package app.subscription

internal class WaveIndexProbe(
    private val items: List<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
