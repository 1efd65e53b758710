/*
 * Immutable value holding a video's md5, size, width, height, duration and extension.
 */
package unnamed

data class VideoMeta(
    val md5: String,
    val size: Long,
    val width: Int,
    val height: Int,
    val duration: Long,
    val ext: String
)
