/*
 * Writes a video frame Bitmap as a JPEG into the external cache directory on an IO thread. It then
 * hands the file path to the constructor's callback on the main thread. Every snapshot reuses one
 * file name, so each one overwrites the previous frame.
 */
package com.pelridor.xchat_core.manager.rtc.tencent

import android.graphics.Bitmap

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_framework.util.config.BasicConfig

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SnapVideoHelper constructor(private val block: (filePath: String) -> Unit) {

    fun postBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            // Each call gets a fresh scope, and the cancel() after the callback ends it, so no
            // scope outlives its snapshot.
            MainScope().launch {
                val bitmap2Path = withContext(Dispatchers.IO) {
                    bitmap2Path(bitmap, File(ROOT_PATH, VIDEO_FRAME_NAME).absolutePath)
                }
                block(bitmap2Path)
                cancel()
            }
        }
    }

    private fun bitmap2Path(bitmap: Bitmap, path: String): String {
        try {
            val dir = File(ROOT_PATH)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(ROOT_PATH, VIDEO_FRAME_NAME)
            if (file.exists()) {
                file.delete()
            }
            val out: OutputStream = FileOutputStream(path)
            out.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, e.message)
        }
        // The path is returned even when writing failed, so the callback can receive a path with
        // no file behind it.
        return path
    }

    companion object {
        private const val TAG = "SnapVideoHelper->"
        private val ROOT_PATH = BasicConfig.INSTANCE.appContext.externalCacheDir?.absolutePath ?: ""

        private const val VIDEO_FRAME_NAME = "video_frame.jpg"
    }
}
