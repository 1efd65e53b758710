/*
 * Maps a fixed set of VAP video file names to files in a local cache folder. It downloads any that
 * are missing and reports the result on the main thread. resolveAsset and preDownloadAll both go
 * through requestAsset. requestAsset queues the caller's callback in pendingCallbacks and uses the
 * downloading set to start at most one download per asset at a time, on an IO coroutine. When that
 * download ends, succeedCallbacks or failCallbacks removes the queued list and hands each callback
 * to dispatchSuccess or dispatchError.
 */
package com.caltevio.mobile.vap

import android.os.Handler
import android.os.Looper
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.download.core.DownLoadManager
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.StorageUtils
import unnamed.VapAssetCallback

/**
 * Resolves VAP asset paths against remote-cached local files.
 *
 * Each managed asset is cached on first access and reused from local storage afterwards.
 */
object VapRemoteAssetLoader {

    private const val TAG = "VapRemoteAssetManager"

    /**
     * SupervisorJob keeps one failed download coroutine from cancelling the others launched in
     * this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val mainHandler = Handler(Looper.getMainLooper())
    private val preloadRunning = AtomicBoolean(false)
    /**
     * Holds the names with a download in flight. add returns false for a second request, which
     * then only waits on its already queued callback.
     */
    private val downloading = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /**
     * Holds the callbacks waiting on each asset name. The whole list is removed when that asset's
     * download ends, so each queued callback fires once.
     */
    private val pendingCallbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<VapAssetCallback>>()

    /** Assets that are served from the remote cache. */
    private val managedAssets = setOf(
        "vap_game_rage.mp4",
        "vap_red_packet_rain_title.mp4",
        "vap_red_packet_rain_bg.mp4",
        "vap_red_packet_rain_bomb.mp4",
    )

    /**
     * Resolves a managed asset name like "vap_game_rage.mp4".
     * Delivers the cached local file if it's ready; otherwise downloads it first.
     */
    @JvmStatic
    fun resolveAsset(assetPath: String, cb: VapAssetCallback) {
        // Unmanaged names get an error callback and are never downloaded.
        if (assetPath !in managedAssets) {
            LogUtil.d(TAG, "resolve skip unmanaged: $assetPath")
            dispatchError(cb)
            return
        }

        val cached = cacheFileFor(assetPath)
        // When called from the main thread, a cache hit calls back before resolveAsset returns.
        if (isCacheValid(cached)) {
            dispatchSuccess(cb, cached)
            return
        }

        // Reaching here with an existing file means its length is 0, so it is deleted before a
        // fresh download.
        if (cached.exists()) {
            cached.delete()
        }

        requestAsset(assetPath, cb)
    }

    @JvmStatic
    fun preDownloadAll() {
        // Only one pre-download pass runs at a time. requestAsset returns as soon as it has
        // launched its coroutine, so the flag clears once every asset is queued, not when the
        // downloads finish.
        if (!preloadRunning.compareAndSet(false, true)) return
        scope.launch {
            try {
                for (asset in managedAssets) {
                    // A null callback queues nothing but still starts the download, so the file is
                    // cached for later resolveAsset calls.
                    requestAsset(asset, null)
                }
            } finally {
                preloadRunning.set(false)
            }
        }
    }

    private fun requestAsset(assetPath: String, cb: VapAssetCallback?) {
        if (assetPath !in managedAssets) {
            cb?.let { dispatchError(it) }
            return
        }

        val cached = cacheFileFor(assetPath)
        if (isCacheValid(cached)) {
            cb?.let { dispatchSuccess(it, cached) }
            return
        }

        // The callback is queued before the in-flight check, so a caller arriving while another
        // download of the same asset runs is still served when that download ends. compute makes
        // the append atomic per key.
        cb?.let {
            pendingCallbacks.compute(assetPath) { _, list ->
                (list ?: CopyOnWriteArrayList()).apply { add(it) }
            }
        }

        if (!downloading.add(assetPath)) {
            return
        }

        scope.launch {
            try {
                val existingFile = cacheFileFor(assetPath)
                // The cache is rechecked inside the coroutine because another download of this
                // asset may have finished since the check above.
                if (isCacheValid(existingFile)) {
                    downloading.remove(assetPath)
                    succeedCallbacks(existingFile, assetPath)
                    return@launch
                }
                existingFile.parentFile?.mkdirs()
                // Only the part after the last '/' is used, the same name cacheFileFor gives the
                // cached file.
                val fileName = assetPath.substringAfterLast('/')
                val url = "https://pic.example/res/video/$fileName"
                DownLoadManager.download(
                    1,
                    url,
                    existingFile.parent ?: "",
                    existingFile.name,
                ) { success ->
                    downloading.remove(assetPath)
                    // On success the file is reported without checking its length again.
                    if (success) {
                        succeedCallbacks(cacheFileFor(assetPath), assetPath)
                    } else {
                        failCallbacks(assetPath)
                    }
                }
            } catch (ex: Exception) {
                downloading.remove(assetPath)
                LogUtil.e(TAG, "download exception: ${ex.message}", ex)
                failCallbacks(assetPath)
            }
        }
    }

    private fun succeedCallbacks(file: File, assetPath: String) {
        // Returns at once when nothing is queued, as after a pre-download with no waiting callers.
        val list = pendingCallbacks.remove(assetPath) ?: return
        list.forEach { dispatchSuccess(it, file) }
    }

    private fun failCallbacks(assetPath: String) {
        val list = pendingCallbacks.remove(assetPath) ?: return
        list.forEach { dispatchError(it) }
    }

    private fun dispatchSuccess(cb: VapAssetCallback, file: File) {
        // Callbacks always run on the main thread: inline when already there, posted otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cb.onSuccess(file)
        } else {
            mainHandler.post { cb.onSuccess(file) }
        }
    }

    private fun dispatchError(cb: VapAssetCallback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cb.onError()
        } else {
            mainHandler.post { cb.onError() }
        }
    }

    private fun cacheFileFor(assetPath: String): File {
        val fileName = assetPath.substringAfterLast('/')
        // Example: "vap_game_rage.mp4" maps to vap_game_rage.mp4 inside a vap_remote_cache folder
        // under StorageUtils.cacheDir(); "a/b.mp4" maps to b.mp4 in the same folder.
        val dir = File(StorageUtils.cacheDir(), "vap_remote_cache")
        return File(dir, fileName)
    }

    private fun isCacheValid(file: File): Boolean {
        // A zero-length file counts as not cached.
        return file.exists() && file.length() > 0L
    }
}
