package unnamed

/** One impression label of a call (code sent to the server, desc shown), picked or not. */
data class SelectableItem(val code: String, val desc: String, var selected: Boolean = false) {
    /** What a pick sends: the label's code. */
    val value: String
        get() = code
}
