/*
 * Tracks one animation decode, identified by `key`, and passes its outcome to every registered
 * callback. A new job registers itself in SvgaCache.spareCache. start() picks a decode path from
 * sourceType and sets `decoding`, so repeat calls do nothing while the job is busy. attachPlayer
 * and failAll end the job: each clears `decoding`, drops the job from spareCache, then notifies
 * each callback and removes it.
 */
package com.caltevio.mobile.svga

import com.opensource.svgaplayer.d
import com.opensource.svgaplayer.e
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import unnamed.MultiCallbackAdapter
import unnamed.SvgaCache
import unnamed.SvgaDecodeOptions
import unnamed.SvgaPlayerCallback
import unnamed.TaggedHolder
import unnamed.VersionedWeakRef

class SVGADecodeJob(val key: String, val sourceType: Int, val width: Int, val source: String, val height: Int) {
    companion object {
        const val TYPE_LOCAL_ASSETS = 0
        const val TYPE_NETWORK = 1
        const val TYPE_LOCAL_FILE = 2
    }

    /**
     * A ConcurrentHashMap, so callbacks can be removed while their keys are being iterated.
     */
    val callbacks = ConcurrentHashMap<String, SvgaPlayerCallback>()
    var decoding = false

    init {
        SvgaCache.spareCache[key] = this
    }

    fun decodeFromFile(path: String) {
        // An empty path or an unusable file fails every waiting callback at once.
        if (path.isEmpty() || !isReadableFile(File(path))) {
            failAll()
            return
        }
        d.d?.b(path, SvgaDecodeOptions(width, height, 60), MultiCallbackAdapter(this, 29))
    }

    // 文件存在、非空且能打开才算可用
    private fun isReadableFile(file: File): Boolean {
        return try {
            // A file counts only if it exists, is a regular file, is non-empty and opens. Any
            // exception while checking also gives false.
            if (!file.exists() || !file.isFile || file.length() <= 0L) return false
            FileInputStream(file).close()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun attachPlayer(playerP: e) {
        decoding = false
        SvgaCache.spareCache.remove(key)
        // With no callbacks waiting, the player is not stored in referenceCounts.
        if (callbacks.isEmpty()) {
            return
        }
        val iterator = callbacks.keys.iterator()
        if (iterator.hasNext()) {
            // The cache holds the player only weakly, so the cache alone does not keep it alive.
            SvgaCache.referenceCounts[key] = VersionedWeakRef(WeakReference(playerP))
            while (iterator.hasNext()) {
                val next = iterator.next()
                callbacks[next]?.onSuccess(key, playerP)
                // Each callback is removed right after it is told, so a later attachPlayer or
                // failAll will not call it again.
                removeCallback(next)
            }
        }
    }

    fun failAll() {
        decoding = false
        SvgaCache.spareCache.remove(key)
        if (callbacks.isEmpty()) {
            return
        }
        // The key iterator of a ConcurrentHashMap does not throw when entries are removed during
        // the loop.
        for (mKey in callbacks.keys) {
            callbacks[mKey]?.onError()
            removeCallback(mKey)
        }
    }

    fun removeCallback(mKey: String) {
        // Scans for matching keys. A key that is not present leaves the map unchanged.
        val iterator = callbacks.keys.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == mKey) {
                iterator.remove()
            }
        }
    }

    fun start() {
        // Ignores a job that is already decoding, and any job with an empty key or source.
        if (decoding || key.isEmpty() || source.isEmpty()) return
        decoding = true
        if (sourceType == TYPE_LOCAL_ASSETS) {
            GlobalScope.launch(Dispatchers.IO) {
                decodeSvgaJob(this@SVGADecodeJob)
            }
        } else if (sourceType == TYPE_NETWORK) {
            val port = d.d
            port?.a(source, SvgaDecodeOptions(width, height, 60), TaggedHolder(this, 22), null)
        } else if (sourceType == TYPE_LOCAL_FILE) {
            decodeFromFile(source)
        }
    }

    override fun toString(): String {
        // Gives the key and the number of waiting callbacks, for example "a.svga:2" for two
        // callbacks.
        return StringBuilder(key).append(":").append(callbacks.size).toString()
    }
}
