/*
 * Holds a media item's local path and remote URL, and resolvePath prefers a non-empty local path.
 */
package unnamed

data class LocalRemoteMedia(val localPath: String, val remoteUrl: String?, val videoMeta: VideoMeta?) {
    fun resolvePath(): String? = if (localPath.isNotEmpty()) {
        localPath
    } else {
        remoteUrl ?: null
    }
}
