/*
 * Runs the optional progress callback on the main dispatcher; a null callback is skipped.
 */
package com.qualerix.androidx.widget.gifcropper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理进度回调辅助函数
 */
internal suspend fun gifProcessorProcessV2Progress(
    onProgress: ((Int) -> Unit)?,
    progress: Int
) {
    withContext(Dispatchers.Main) {
        onProgress?.invoke(progress)
    }
}
