package unnamed

/**
 * Immutable value pairing an account with its diamond text and an int visibility.
 */
data class MultiDiamondRenderState(
    val account: String?,
    val diamondValue: String?,
    val diamondVisibility: Int
)
