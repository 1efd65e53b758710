package unnamed

/**
 * Download progress information for a game package download.
 *
 * @property gameKey Key that identifies the game package.
 * @property downloadUrl Download URL.
 * @property downloadState Download state.
 * @property downloadProgress Download progress.
 * @property localPath Local file path.
 * @property errorMsg Error message, if any.
 */
public data class DownloadProgressInfo(
    public val gameKey: String,
    public var downloadUrl: String,
    public var downloadState: Int,
    public var downloadProgress: Int,
    public var localPath: String? = null,
    public var errorMsg: String? = null
)
