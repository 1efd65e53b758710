/*
 * Lazily applies the sequence's transform to each source element as next is called, using
 * unchecked casts.
 */
package unnamed

class MappedIterator<T, R>(val sequence: MappedSequence) : Iterator<R> {

    @Suppress("UNCHECKED_CAST")
    val iterator: Iterator<T> = sequence.source.iterator() as Iterator<T>

    override fun hasNext() = iterator.hasNext()

    override fun next(): R {
        @Suppress("UNCHECKED_CAST")
        return sequence.transform.invoke(iterator.next()) as R
    }
}
