/*
 * Computes one path relative to another after normalizing both, returning null through AudioLogger
 * when the base starts with parentPath names that the target lacks at the same positions.
 */
package unnamed

import java.nio.file.Path

object PathUtils {

    @JvmField
    val emptyPath: Path = PathFactory.emptyPath()

    @JvmField
    val parentPath: Path = PathFactory.parentPath()

    @JvmStatic
    fun relativeTo(path: Path, other: Path): Path? {
        val base = other.normalize()
        var result = path.normalize()
        val relative = base.relativize(result)
        // Only the leading run of parentPath names in base is checked; the loop stops at the first
        // other name.
        val min = Math.min(base.nameCount, result.nameCount)
        for (i in 0 until min) {
            val name = base.getName(i)
            if (name != parentPath) {
                break
            }
            if (result.getName(i) != parentPath) {
                AudioLogger.illegalArgument("Unable to compute relative path")
                return null
            }
        }
        // When base equals emptyPath and differs from the path, the normalized path is returned as
        // is; otherwise the relativized form is used, with any trailing separator removed.
        if (result == base || base != emptyPath) {
            val relativeString = relative.toString()
            val separator = relative.fileSystem.separator
            result = if (relativeString.endsWith(separator)) {
                // drop the trailing separator left by relativize
                relative.fileSystem.getPath(relativeString.dropLast(relative.fileSystem.separator.length))
            } else {
                relative
            }
        }
        return result
    }
}
