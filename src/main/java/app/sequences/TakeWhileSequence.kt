/*
 * Yields items of another sequence while predicate holds. It ends at the first item that fails,
 * which is read but never returned.
 */
package app.sequences

internal class TakeWhileSequence<T>(
    val sequence: Sequence<T>,
    val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator() = TakeWhileIterator()

    inner class TakeWhileIterator : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        fun calcNext(): Unit {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            // Reached when the source is exhausted or an item fails; state 0 is final because
            // calcNext is only called from state -1.
            nextState = 0
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext() // will change nextState
            if (nextState == 0)
                throw NoSuchElementException()
            // Clearing nextItem and resetting to -1 makes the following hasNext or next fetch a
            // fresh item.
            val result = nextItem as T
            nextItem = null
            nextState = -1
            return result
        }
    }
}
