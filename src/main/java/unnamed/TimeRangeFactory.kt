/*
 * Builds a `TimeRange` from a start and an end, always passing -1 as the third value.
 */
package unnamed

object TimeRangeFactory {
    @JvmStatic
    fun create(start: Long, end: Long): TimeRange =
        TimeRange(start, end, -1L)
}
