package unnamed

/**
 * The light readings of the video room owner's screen, in the order they came (SensorValueListener
 * adds each reading's first value); SensorUtil reduces them and clears them.
 */
object SensorSampler {
    @JvmField
    val samples = ArrayList<Float>()

    /** The middle reading (the mean of the two middle ones for an even count); -1 when there is none. */
    @JvmStatic
    fun median(values: List<Float>): Float {
        if (values.isEmpty()) return -1f
        val sorted = values.sorted()
        val mid = sorted.size / 2
        return if (sorted.size % 2 == 1) sorted[mid] else (sorted[mid - 1] + sorted[mid]) / 2f
    }

    /** The mean of the readings; -1 when there is none. */
    @JvmStatic
    fun average(values: List<Float>): Float = if (values.isEmpty()) -1f else values.sum() / values.size
}
