/*
 * Immutable value pairing an account string with optional charm text and an integer charm
 * visibility.
 */
package unnamed

data class AudioDiamondRenderState(
    val account: String?,
    val charmValue: String?,
    val charmVisibility: Int
)
