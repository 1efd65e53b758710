package unnamed

public abstract class CharInterval(start: Char, endInclusive: Char) : Iterable<Char> {
    val first: Char = start

    // Last char actually reached when stepping by 1 from start towards endInclusive
    val last: Char = RangeUtils.lastElement(start.code, endInclusive.code, 1).toChar()

    override fun iterator(): Iterator<Char> = CharIntervalIterator(first, last)

    companion object
}
