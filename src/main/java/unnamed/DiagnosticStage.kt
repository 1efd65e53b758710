/*
 * An immutable value holding a stage number, an optional result text and a map.
 */
package unnamed

data class DiagnosticStage(
    val stage: Int,
    val result: String?,
    val map: Map<*, *>
)
