/*
 * Lazily applies transformer to each source item as it is read, again on every iteration.
 */
package app.sequences

internal class TransformSequence<T, R> constructor(
    val sequence: Sequence<T>,
    val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> = TransformIterator()

    inner class TransformIterator : Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next() = transformer(iterator.next())
    }
}
