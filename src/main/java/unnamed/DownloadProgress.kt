package unnamed

/** How far a download of the download queue has come: bytes read of the whole, for one URL. */
class DownloadProgress(val url: String, val current: Long, val total: Long) {

    /** Percent done, 0 to 100; 0 while the size is not known. */
    fun progress(): Int = if (total <= 0L) 0 else (current * 100 / total).toInt()
}
