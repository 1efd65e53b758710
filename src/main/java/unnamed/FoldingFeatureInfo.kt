/*
 * Holds an immutable description of a folding feature: its bounds, type and state, checked on
 * construction and compared by all three fields.
 */
package unnamed

class FoldingFeatureInfo(
    val bounds: Bounds,
    val type: FoldingType,
    val state: MultiTypeHolder
) {

    init {
        // Fails with IllegalArgumentException only when width and height are both zero, so a line
        // such as left=right=500, top=0, bottom=2000 passes.
        require(bounds.right - bounds.left != 0 || bounds.bottom - bounds.top != 0) { "Bounds must be non zero" }
        require(bounds.left == 0 || bounds.top == 0) {
            "Bounding rectangle must start at the top or left window edge for folding features"
        }
    }

    /**
     * A FOLD in any state other than HALF_OPENED returns false.
     */
    fun isDividingContent(): Boolean {
        // A hinge always divides content; a fold only when half opened.
        return type == FoldingType.HINGE || (type == FoldingType.FOLD && state == MultiTypeHolder.HALF_OPENED)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class must match exactly, so an instance of a subclass is never equal to this one.
        if (FoldingFeatureInfo::class.java != other?.javaClass) {
            return false
        }
        other as FoldingFeatureInfo
        return bounds == other.bounds && type == other.type && state == other.state
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "${FoldingFeatureInfo::class.java.simpleName} { $bounds, type=$type, state=$state }"
    }
}
