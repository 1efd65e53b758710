package unnamed

/** Told as a download of the download queue advances. */
fun interface DownloadProgressListener {
    fun onProgress(progress: DownloadProgress)
}
