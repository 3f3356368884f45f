/*
 * Yields at most count leading items of another sequence. take and drop build narrower sequences
 * instead of wrapping this one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sequences

internal class TakeSequence<T>(
    val sequence: Sequence<T>,
    val count: Int
) : Sequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun take(n: Int): Sequence<T> {
        // Taking n at or above count changes nothing, so the same instance is returned.
        return if (n >= count) this else TakeSequence(sequence, n)
    }

    override fun drop(n: Int): Sequence<T> {
        return if (n >= count) EmptySequence else SubSequence(sequence, n, count)
    }

    override fun iterator(): Iterator<T> = TakeIterator()

    inner class TakeIterator : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        // left counts the items still allowed; hasNext stops at zero even if the source has more.
        override fun hasNext() = left > 0 && iterator.hasNext()
        override fun next(): T {
            if (left == 0)
                throw NoSuchElementException()
            left--
            return iterator.next()
        }
    }
}
