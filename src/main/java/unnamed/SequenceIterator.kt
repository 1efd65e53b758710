/*
 * Adapts three kinds of source to one untyped iterator, chosen by constructor. The mode field
 * picks the branch in hasNext and next, and position serves as the count still to skip, the next
 * index to tag, or the next index to read, depending on mode.
 */
package unnamed

/**
 * Read-only iterator with three modes: skipping the first elements of a [DropSequence] (0),
 * wrapping elements of an iterator into [IndexedValue] (1) and walking an [IndexedSource] by index (2).
 */
class SequenceIterator : Iterator<Any?> {

    private val mode: Int
    private val source: Any
    private var position: Int = 0

    constructor(sequence: DropSequence<*>) {
        mode = 0
        source = sequence.sequence.iterator()
        // Number of elements still to be skipped
        position = sequence.count
    }

    constructor(iterator: Iterator<*>) {
        mode = 1
        source = iterator
    }

    constructor(source: IndexedSource) {
        mode = 2
        this.source = source
    }

    override fun hasNext(): Boolean {
        when (mode) {
            0 -> {
                val iterator = source as Iterator<*>
                // Skipping is lazy: the first call to hasNext or next discards the first count
                // elements, so a count of 2 over a, b, c yields only c.
                while (position > 0 && iterator.hasNext()) {
                    iterator.next()
                    position--
                }
                return iterator.hasNext()
            }
            1 -> return (source as Iterator<*>).hasNext()
            else -> return position < (source as IndexedSource).size()
        }
    }

    override fun next(): Any? {
        when (mode) {
            0 -> {
                val iterator = source as Iterator<*>
                while (position > 0 && iterator.hasNext()) {
                    iterator.next()
                    position--
                }
                return iterator.next()
            }
            1 -> {
                val index = position++
                if (index < 0) {
                    CollectionsUtil.throwIndexOverflow()
                }
                return IndexedValue(index, (source as Iterator<*>).next())
            }
            else -> return (source as IndexedSource).get(position++)
        }
    }
}
