/*
 * Loads a bitmap for a URL at a requested size by trying the in-memory BitmapCache, then a file in
 * DiskCacheConfig.cacheDir named by the cache key, then downloadBitmapTask. A bitmap found on disk
 * or downloaded is put into BitmapCache under the same key. pendingUrls holds URLs whose download
 * is running, so another call for that URL returns null instead of downloading again.
 */
package com.opensource.svgaplayer.download

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.opensource.svgaplayer.cache.BitmapCache
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.k
import unnamed.DiskCacheConfig

object BitmapDownloader {

    /**
     * Keyed by URL alone, so the same URL at another size also returns null while its download
     * runs.
     */
    private val pendingUrls = ConcurrentLinkedQueue<String>()

    suspend fun downloadBitmap(
            url: String,
            reqWidth: Int,
            reqHeight: Int,
        ): Bitmap? {
        val key = BitmapCache.generateKey(url, reqWidth, reqHeight)
        val cachedBitmap = BitmapCache.getCachedBitmap(key)
        if (cachedBitmap != null) {
            return cachedBitmap
        }

        val diskCacheDir = DiskCacheConfig.cacheDir
        // 确保磁盘缓存目录存在
        if (diskCacheDir != "/") {
            val dir = File(diskCacheDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        // The path is plain string concatenation, so no separator is added between directory and
        // key.
        val f = File(diskCacheDir + key)

        val decodedBitmap = if (f.exists()) {
            decodeBitmap(f.toString(), reqWidth, reqHeight)
        } else {
            null
        }

        if (decodedBitmap != null) {
            BitmapCache.putCachedBitmap(key, decodedBitmap)
            return decodedBitmap
        }

        if (pendingUrls.contains(url)) {
            return null
        }

        pendingUrls.add(url)
        //简单的防重复点击
        val bitmap = try {
            k.c(30000L) {
                downloadBitmapTask(url, reqWidth, reqHeight, key)
            }
        } finally {
            // Runs even when the download throws, so a failed URL can be requested again.
            pendingUrls.remove(url)
        }

        if (bitmap != null) {
            BitmapCache.putCachedBitmap(key, bitmap)
        }
        return bitmap
    }

    private fun decodeBitmap(path: String, width: Int, height: Int): Bitmap? {
        val options = BitmapFactory.Options()
        // With both sizes positive, the first decode only reads dimensions; otherwise the image
        // decodes once at full size.
        options.inJustDecodeBounds = width > 0 && height > 0 // 只解码边界，如果宽高为0，则不解码
        options.inPreferredConfig = Bitmap.Config.RGB_565 // 指定图片格式

        var bitmap = BitmapFactory.decodeFile(path, options)
        if (options.inJustDecodeBounds) {
            val (outHeight, outWidth) = options.outHeight to options.outWidth

            var inSampleSize = 1
            if (height > 0 && width > 0 && (outHeight > height || outWidth > width)) {
                val halfHeight = outHeight / 2
                val halfWidth = outWidth / 2
                // Doubles the sample size while the halved image still covers the request; for
                // example, 4000x3000 requested at 500x500 ends at 4, decoding about 1000x750.
                while (halfHeight / inSampleSize >= height && halfWidth / inSampleSize >= width) {
                    inSampleSize *= 2
                }
            }

            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false
            bitmap = BitmapFactory.decodeFile(path, options)
        }

        return bitmap
    }
}
