package unnamed

class MappedIterator<T, R>(val sequence: TransformingSequence<T, R>) : Iterator<R> {

    /**
     * Iteration reads the source lazily; each next call transforms exactly one source element.
     */
    val iterator: Iterator<T> = sequence.source.iterator()

    override fun hasNext() = iterator.hasNext()

    override fun next(): R {
        return sequence.transformer(iterator.next())
    }
}
