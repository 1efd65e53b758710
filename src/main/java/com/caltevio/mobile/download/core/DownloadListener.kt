package com.caltevio.mobile.download.core

import java.util.UUID
import unnamed.TaskConfig

/**
 * What a caller of DownLoadManager hears about one download. A task keeps its listeners by [key], so one
 * listener object is registered once however often it asks for the same URL.
 */
abstract class DownloadListener {
    @JvmField
    val key: String = UUID.randomUUID().toString()

    open fun onStart() {}

    /** Share of the file on disk, 0 to 1. */
    open fun onProgress(progress: Float) {}

    /** The file is complete at [config]'s local path. */
    abstract fun onSuccess(config: TaskConfig)

    abstract fun onFailure()
}
