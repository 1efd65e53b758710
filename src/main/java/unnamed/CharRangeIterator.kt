/*
 * Iterates the chars from first to last inclusive in ascending order; when first is after last the
 * range is empty from the start.
 */
package unnamed

class CharRangeIterator(
    first: Char,
    private val last: Char
) : BaseCharIterator(0) {

    private var more = first.compareTo(last) <= 0

    private var next = if (more) first.code else last.code

    override fun hasNext(): Boolean = more

    override fun nextChar(): Char {
        val currentVal = next
        // Reaching last ends the range instead of advancing, so last is returned once; an empty
        // range starts here with more already false.
        if (currentVal == last.code) {
            if (!more) {
                Failures.noSuchElement()
                return '\u0000'
            }
            more = false
        } else {
            next = currentVal + 1
        }
        return currentVal.toChar()
    }
}
