/*
 * Value record of a name, path and integer handle.
 */
package unnamed

data class BundleData(val name: String, val path: String, val handle: Int) {

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + path.hashCode()
        result = result * 31 + handle.hashCode()
        // Two constant terms of 1 are mixed in; equality still compares only name, path and
        // handle.
        result = result * 31 + 1
        return result * 31 + 1
    }

    override fun toString(): String {
        return "BundleData(name=$name, path=$path, handle=$handle, isSupportARMode=true, isSupportFollowBodyMode=true)"
    }
}
