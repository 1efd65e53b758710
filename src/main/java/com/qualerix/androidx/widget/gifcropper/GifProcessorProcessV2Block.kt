/*
 * Runs on the IO dispatcher, reads the source as an animated image and returns a timestamp-named
 * file in the gifs folder of the cache directory. Any exception deletes that output file and is
 * rethrown. The finally block closes the stream and recycles the bitmap when either is set.
 */
package com.qualerix.androidx.widget.gifcropper

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.GifConfig
import unnamed.readAnimatedImage

/**
 * 对GIF文件进行处理，并确保所有资源被正确释放。
 * @param context 上下文
 * @param sourceFile 要处理的源GIF文件
 * @param config GIF配置
 * @param onProgress 进度回调
 * @return 处理后的GIF文件
 * @throws Exception 处理过程中可能抛出的各种异常
 */
suspend fun GifProcessor.processV2(
    context: Context,
    sourceFile: File,
    config: GifConfig,
    onProgress: ((Int) -> Unit)? = null
): File = withContext(Dispatchers.IO) {
    
    // 创建临时输出目录
    val cacheDir = File(context.cacheDir, "gifs")
    if (!cacheDir.exists()) {
        val created = cacheDir.mkdirs()
        // Throws IllegalArgumentException when the folder can't be made, so nothing below runs.
        require(created) { "无法创建GIF输出目录: ${cacheDir.absolutePath}" }
    }
    // Names use a millisecond timestamp, so two calls in the same millisecond get the same name.
    val outputFilename = "gif_processed_${System.currentTimeMillis()}.gif"
    val outputFile = File(cacheDir, outputFilename)
    
    // 确保所有资源都被正确释放
    var croppedBitmap: Bitmap? = null
    var gifouter: FileOutputStream? = null
    
    try {
        // 加载GIF源文件
        sourceFile.readAnimatedImage()
        outputFile
    } catch (e: Exception) {
        // 确保发生错误时清理输出文件
        outputFile.delete()
        throw e
    } finally {
        // 关闭输出流
        try {
            gifouter?.close()
        } catch (e: Exception) {
            // 忽略关闭时的异常
        }
        
        // 回收Bitmap资源
        if (croppedBitmap != null && !croppedBitmap.isRecycled) {
            croppedBitmap.recycle()
        }
    }
}
