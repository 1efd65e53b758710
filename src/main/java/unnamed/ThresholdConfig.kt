package unnamed

/** Gift threshold shared by the app; the application sets it at start-up in every process. */
object ThresholdConfig {
    @JvmStatic
    var threshold: Int = 0
}
