package unnamed

/**
 * Lazily iterates a FilterSequence or MappedSequence, finding the next item only when asked.
 */
class FilterIterator : Iterator<Any?> {

    constructor(sequence: FilterSequence) {
        this.sequence = sequence
        this.iterator = sequence.sequence.iterator()
    }

    constructor(sequence: MappedSequence) {
        this.sequence = sequence
        this.iterator = sequence.sequence.iterator()
    }

    private val sequence: Any // Either FilterSequence or MappedSequence

    val iterator: Iterator<Any?>

    // -1 for unknown, 0 for done, 1 for continue
    /**
     * States are:
     * -1 - not calculated yet
     * 0 - done / final
     * 1 - ready to yield
     */
    private var state = -1

    private var nextValue: Any? = null

    private fun calcNext() {
        when (sequence) {

            is FilterSequence -> {
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // Keeps items whose predicate result equals sendWhen, so the same predicate
                    // can select or exclude.
                    if (sequence.predicate.invoke(item) == sequence.sendWhen) {
                        nextValue = item
                        state = 1
                        return
                    }
                }
            }

            is MappedSequence -> {
                // Stops at the first element that fails the predicate
                if (iterator.hasNext()) {
                    // Only one item is examined per call, so the first item that fails ends the
                    // iteration.
                    val item = iterator.next()
                    if (sequence.predicate.invoke(item)) {
                        nextValue = item;
                        state = 1;
                        return;
                    }
                }
            }
        }

        //nothing more to yield
        state = 0;
    }

    /**
     * Returns the next element and advances the iteration.
     */
    @Throws(NoSuchElementException::class)
    override fun next(): Any? {
        if (state == -1) calcNext();
        val result: Any?
        if (state != 0) {
            result = nextValue
            // The reset to -1 makes the next call fetch again. nextValue is cleared so the item is
            // not held.
            nextValue = null;
            state = -1;
        } else {
            CrashLogger.throwNoSuchElement();
            // Null is returned only if throwNoSuchElement returns normally.
            result = null
        }
        return result;
    }

    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext(): Boolean {
        // Repeated calls do not advance; the item is fetched only once until next takes it.
        if (state == -1) calcNext();
        return state == 1;
    }
}
