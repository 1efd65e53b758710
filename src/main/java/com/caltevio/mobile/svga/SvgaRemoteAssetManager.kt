/*
 * Chooses a source for each named animation. Names not in remoteSvgaNames decode from assets.
 * Listed names decode from their cache file when it is valid. Otherwise they decode straight from
 * the remote URL while a background download fills the cache. Downloads run on `scope`. A name
 * sits in `downloading` from just before its launch until the download's completion callback or
 * exception handler removes it. preDownloadIfNeed runs ensureDownloaded for every listed name,
 * once per process.
 */
package com.caltevio.mobile.svga

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.download.core.DownLoadManager
import com.opensource.svgaplayer.ParseOptions
import com.opensource.svgaplayer.SVGAParser
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.StorageUtils
import unnamed.SvgaAnimationCallback
import unnamed.SvgaSource
import unnamed.WorkSpecProcessor

/**
 * 远程 SVGA 资源加载器
 *
 * 策略介绍：
 * 1. 优先尝试从本地缓存读取加载；不存在则尝试网络加载，同时后台下载到本地缓存，供下次使用。
 * 2. 网络加载：直接从远程地址加载；出错时回调 {onError}
 * 3. 后台下载：仅当资源在远程列表中且本地缓存无效时才下载，避免重复下载。
 * 4. 批量预下载功能：只启动一次。
 * 5. 并发控制：用 downloading 避免重复下载。
 */
object SvgaRemoteAssetManager {

    private const val REMOTE_SVGA_URL_PREFIX = "https://media.example/res/svga/"

    /**
     * SupervisorJob keeps one failed download from cancelling the scope and the downloads running
     * alongside it.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val preDownloadStarted = AtomicBoolean(false)
    val downloading = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    private const val CACHE_DIR_NAME = "svga_remote_cache"

    /**
     * Only these names take the cache-or-remote path. Every other name is loaded from assets.
     */
    val remoteSvgaNames: Set<String> = setOf(
            "user_info_lx.svga",
            "gift_1314.svga",
            "game_box_treasure.svga",
            "level_1_boom.svga",
            "slave_enter_room_loading.svga",
            "gift_cp_banner_level7.svga",
            "gift_520.svga",
            "gift_cp_banner_level6.svga",
            "gift_cp_banner_level4.svga",
            "gift_cp_banner_level5.svga",
            "gift_188.svga",
            "pk_approach_start.svga",
            "gift_10.svga",
            "gift_66.svga",
            "gift_99.svga"
    )

    @JvmStatic
    fun buildRemoteUrl(svgaName: String): String {
        // The name is sanitised first, so "gift 10.svga" becomes "gift_10.svga" in the URL.
        return REMOTE_SVGA_URL_PREFIX + svgaName.toSafeName()
    }

    @JvmStatic
    fun loadSvga(svgaName: String, callback: SvgaAnimationCallback) {
        // Without a shared parser, the callback gets onError before any source is chosen.
        val parser = SVGAParserManager.shareParser() ?: run {
            callback.onError()
            return
        }
        if (!remoteSvgaNames.contains(svgaName)) {
            SVGAParserManager.decodeFromAssets(svgaName, callback, null, 0, 0)
            return
        }

        val remoteValue = if (!(svgaName in remoteSvgaNames)) {
            SvgaSource(svgaName, false)
        } else {
            val localFile = getCacheFile(svgaName)
            if (isLocalFileValid(localFile)) {
                SvgaSource(localFile.absolutePath, true)
            } else {
                // An existing file that fails the check, such as an empty one, is deleted so that
                // the download can write it fresh.
                localFile.takeIf { it.exists() }?.delete()
                SvgaSource(buildRemoteUrl(svgaName), false)
            }
        }
        if (remoteValue.isLocalFile) {
            val keyOrUrl: String = remoteValue.path
            parser.decodeFromFile(keyOrUrl, ParseOptions(0, 0, 60), WorkSpecProcessor(parser, callback, svgaName))
            return
        }
        // The download only fills the cache for later loads. This load still decodes from the URL,
        // and both run at the same time.
        ensureDownloaded(svgaName)
        decodeRemote(parser, callback, svgaName)
    }

    /** Same as [loadSvga]. */
    @JvmStatic
    fun load(svgaName: String, callback: SvgaAnimationCallback) = loadSvga(svgaName, callback)

    @JvmStatic
    fun decodeRemote(parser: SVGAParser, callback: SvgaAnimationCallback, svgaName: String) {
        val url = buildRemoteUrl(svgaName)
        try {
            // Building the URL can throw as well as the decode call, and either exception ends in
            // onError.
            parser.decodeFromURL(URL(url), ParseOptions(0, 0, 60), callback, null)
        } catch (e: Exception) {
            LogUtil.e("SvgaRemoteAssetManager", "decode remote error: ${e.message}", e)
            callback.onError()
        }
    }

    @JvmStatic
    fun ensureDownloaded(svgaName: String) {
        if (!remoteSvgaNames.contains(svgaName)) return
        val cacheFile = getCacheFile(svgaName)
        if (isLocalFileValid(cacheFile)) return
        if (cacheFile.exists()) {
            // runCatching keeps a failed delete from stopping the download.
            runCatching { cacheFile.delete() }
        }
        // add returns false when the name is already in flight, so a second caller returns here
        // instead of downloading it again.
        if (!downloading.add(svgaName)) return
        scope.launch {
            downloadSvgaRemote(svgaName)
        }
    }

    @JvmStatic
    fun getCacheFile(svgaName: String): File {
        val safeName = svgaName.toSafeName()
        // Resolves to <cacheDir>/svga_remote_cache/<sanitised name>.
        val svgaDir = File(StorageUtils.cacheDir(), CACHE_DIR_NAME)
        return File(svgaDir, safeName)
    }

    @JvmStatic
    fun isLocalFileValid(file: File): Boolean {
        // Same rules as the readability check in SVGADecodeJob, but a file that fails to open is
        // logged.
        if (!file.exists() || !file.isFile || file.length() <= 0L) return false
        return try {
            FileInputStream(file).close()
            true
        } catch (e: Exception) {
            LogUtil.d("SvgaRemoteAssetManager", "local svga not readable: ${file.absolutePath}, ${e.message}")
            false
        }
    }

    /**
     * 远程 SVGA 启动预下载，只执行一次
     */
    @JvmStatic
    fun preDownloadIfNeed() {
        // compareAndSet lets only the first call through, even across threads. The flag is never
        // reset.
        if (!preDownloadStarted.compareAndSet(false, true)) return
        scope.launch {
            preDownloadAll()
        }
    }

    /** The name with every character other than letters, digits, '.', '_' and '-' made '_'. */
    private fun String.toSafeName(): String = replace(Regex("[^A-Za-z0-9._-]"), "_")

    /** Fetches one remote animation into its cache file; the name is free to download again after. */
    private suspend fun downloadSvgaRemote(svgaName: String) {
        val cacheFile = getCacheFile(svgaName)
        // Creates the cache directory if it does not exist yet.
        cacheFile.parentFile?.mkdirs()
        try {
            DownLoadManager.download(1, buildRemoteUrl(svgaName), cacheFile.parent ?: "", cacheFile.name) { success ->
                downloading.remove(svgaName)
                if (!success) {
                    LogUtil.d("SvgaRemoteAssetManager", "download failed: $svgaName")
                }
            }
        } catch (e: Exception) {
            // Without this, a download that throws would leave the name in `downloading`, and
            // ensureDownloaded would skip it from then on.
            downloading.remove(svgaName)
            LogUtil.e("SvgaRemoteAssetManager", "download error: ${e.message}", e)
        }
    }

    private fun preDownloadAll() {
        // Each name goes through ensureDownloaded, so names with a valid cache file and names
        // already downloading are skipped.
        for (svgaName in remoteSvgaNames) {
            ensureDownloaded(svgaName)
        }
    }
}
