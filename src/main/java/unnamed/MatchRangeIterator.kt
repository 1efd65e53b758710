package unnamed

import kotlin.ranges.IntRange

class MatchRangeIterator(private val input: RangeInput) : Iterator<IntRange> {
    private var nextSearchIndex: Int = 0.coerceIn(0, input.text.length)

    /** Start of the next range, inclusive. */
    private var currentStartIndex: Int = nextSearchIndex

    /** Number of ranges computed so far, used only when a limit is set. */
    private var matchCount = 0
    /**
     * -1 for unknown, 0 for done, 1 for continue.
     */
    private var state = -1

    private var range: IntRange? = null
    override fun hasNext(): Boolean {
        if (state == -1)
            computeNextRange()
        return state == 1
    }

    /**
     * Resetting state to -1 hands out each range once and computes the next one lazily.
     */
    override fun next(): IntRange {
        if (state == -1) {
            computeNextRange()
        }
        if (state == 0) CrashLogger.throwNoSuchElement()
        return range!!.also {
            range = null
            state = -1
        }
    }

    /**
     * Emits the text between matches, then the tail up to the end as the last range. For example,
     * "a,b" with a one-character match at 1 gives 0..0, then 2..2.
     */
    private fun computeNextRange() {
        if (nextSearchIndex < 0) {
            state = 0
            range = null
            return
        }

        val match: Pair<Int, Int>?
        val inputLimit = input.limit
        // With a limit, at most limit ranges are produced. The limit-th call skips matching and
        // takes the rest of the text.
        if (inputLimit > 0 && ++matchCount >= inputLimit || nextSearchIndex > input.text.length) {
            match = null
        } else {
            match = input.nextMatch(input.text, nextSearchIndex)
        }

        if (match == null) {
            range = currentStartIndex until input.text.length
            nextSearchIndex = -1
        } else {
            val (index, length) = match
            range = currentStartIndex until index

            currentStartIndex = index + length
            // If match was empty, move one past it
            nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
        }
        state = 1
    }
}
