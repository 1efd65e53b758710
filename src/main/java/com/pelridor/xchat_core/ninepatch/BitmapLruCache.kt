package com.pelridor.xchat_core.ninepatch

import android.graphics.Bitmap
import android.util.LruCache
import com.qualerix.library_utils.log.LogUtil
import java.io.Closeable

/**
 * 九妹图片内存缓存
 */
class BitmapLruCache : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 32).toInt()), Closeable {

    init {
        LogUtil.d("NinePatchBitmapLoader", "JVM 空闲内存 = ${Runtime.getRuntime().freeMemory() / 1024}K")
        LogUtil.d("NinePatchBitmapLoader", "JVM 总内存 = ${Runtime.getRuntime().totalMemory() / 1024}K")
        // This logs the cache capacity (max memory in KB divided by 32), not the full JVM maximum.
        LogUtil.d("NinePatchBitmapLoader", "JVM 可用最大内存 = ${Runtime.getRuntime().maxMemory() / 1024 / 32}K")
    }

    /**
     * Units match the capacity: bytes divided by 1024 then 32, so a 512x512 ARGB bitmap (2048 row
     * bytes) counts as 32. Sizes round up, so small bitmaps count as at least 1 against the limit.
     */
    override fun sizeOf(key: String, value: Bitmap): Int {
        val size = (value.rowBytes * value.height + 1024 * 32 - 1) / 1024 / 32
        LogUtil.d("NinePatchBitmapLoader", "sizeOf : ${size}K")
        return size
    }

    override fun entryRemoved(evicted: Boolean, key: String?, oldValue: Bitmap?, newValue: Bitmap?) {
        super.entryRemoved(evicted, key, oldValue, newValue)
    }

    override fun close() {

    }
}
