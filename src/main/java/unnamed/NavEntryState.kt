/*
 * Holds a navigation destination id with mutable options and an argument bundle, and compares by
 * value. Ids and options use plain equality, while bundles are compared and hashed by content
 * through UserInfoNavigator. Because both fields are mutable, changing them after an instance is
 * placed in a hash-based collection changes its hash.
 */
package unnamed

import android.os.Bundle

class NavEntryState(val destinationId: Int) {
    var navOptions: lr3? = null
    var args: Bundle? = null

    /**
     * Two null bundles count as equal; a null bundle never equals a non-null one; otherwise the
     * contents decide.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavEntryState) return false
        
        if (destinationId != other.destinationId) return false
        if (navOptions != other.navOptions) return false
        
        val thisArgs = this.args
        val otherArgs = other.args
        if (thisArgs == otherArgs) return true
        
        if (thisArgs == null || otherArgs == null) return false
        
        return UserInfoNavigator.bundlesEqual(thisArgs, otherArgs)
    }

    override fun hashCode(): Int {
        var result = destinationId.hashCode()
        result = 31 * result + (navOptions?.hashCode() ?: 0)
        
        val currentArgs = this.args
        // Null args leave the hash at its options step, so they add nothing to it.
        if (currentArgs != null) {
            result = 31 * result + UserInfoNavigator.bundleHash(currentArgs)
        }
        
        return result
    }

    /**
     * Only the id in hex and any options are printed, e.g. destination 255 gives
     * "NavEntryState(0xff)"; args are left out.
     */
    override fun toString(): String {
        return buildString {
            append(NavEntryState::class.java.simpleName)
            append("(0x")
            append(Integer.toHexString(destinationId))
            append(")")
            navOptions?.let { append(" navOptions=$it") }
        }
    }
}
