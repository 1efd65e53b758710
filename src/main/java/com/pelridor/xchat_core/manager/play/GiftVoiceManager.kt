/*
 * Plays short gift sound effects through one shared SoundPool. If a remote voice file is not yet
 * in the audio cache directory, it downloads the file there first. Each call to playGiftEffect or
 * playRawMusic takes a new request id from beginRequest, which also stops the current stream. A
 * file already on disk is loaded at once; otherwise it is downloaded on TaskExecutors and loaded
 * from onDownloadFinished. Loads complete asynchronously in onSoundLoaded, which caches the sample
 * id and plays it only if its request id still equals activeRequestId, so the newest request
 * always wins. The load and download maps are shared state guarded by the object's monitor through
 * @Synchronized methods, and releaseAndStop tears it all down and invalidates requests still in
 * flight.
 */
package com.pelridor.xchat_core.manager.play

import com.pelridor.xchat_framework.http_image.http.DownloadQueue
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Environment
import com.qualerix.library_utils.log.LogUtil
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_framework.http_image.http.RequestError
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import com.pelridor.xchat_framework.http_image.http.ResultInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import unnamed.FileNameUtils
import unnamed.StringUtils
import unnamed.StringConcatUtils
import unnamed.StringFormatUtils
import unnamed.TaskExecutors

object GiftVoiceManager {
    private const val TAG = "GiftVoiceManager"

    /**
     * Upper bound on samples kept loaded in cachedSounds; trimSoundCache unloads the least
     * recently used ones beyond it.
     */
    private const val MAX_CACHED_SOUNDS = 5

    /**
     * Cache directory for downloaded voice files; both the download target and the existence
     * checks resolve file names against it.
     */
    private val ROOT_DIR: String = StringUtils.joinPath (
            StorageUtil.getDirectoryByDirType(StorageType.TYPE_AUDIO),
            "/effect/"
    )

    private var soundPool: SoundPool? = null

    /**
     * Stream id returned by the last play call, 0 when none is tracked; stopGiftVoice uses it to
     * cut the sound off.
     */
    private var currentStreamId: Int = 0

    /**
     * Access-ordered map (third argument true) from file path or "raw:" key to loaded sample id,
     * so every read moves an entry to the end and iteration starts at the least recently used one.
     */
    private val cachedSounds = LinkedHashMap<String, Int>(
            MAX_CACHED_SOUNDS,
            0.75f,
            true
    )

    /**
     * Tracks submitted loads together with the next two maps: key to sample id, sample id back to
     * key, and sample id to the request that should play it. All three are filled together in
     * loadAndPlay and emptied together in onSoundLoaded.
     */
    private val loadingSounds = HashMap<String, Int>()
    private val loadingKeys = HashMap<Int, String>()
    private val loadingRequestIds = HashMap<Int, Long>()
    /**
     * URLs with a download in flight, so a repeated request does not enqueue the same download
     * twice.
     */
    private val downloadingWork = HashSet<String>()
    /**
     * Latest request id waiting on each URL's download; a newer request for the same URL
     * overwrites the older id.
     */
    private val pendingDownloadRequests = HashMap<String, Long>()
    /**
     * Increasing counter; only a callback whose request id equals this value may start playback.
     */
    private var activeRequestId = 0L

    /**
     * With activeRequestId at 3, a new request gets 4, and any download or load still tagged 3
     * finishes without playing.
     */
    @Synchronized
    private fun beginRequest(): Long {
        stopGiftVoice()
        ++activeRequestId
        return activeRequestId
    }

    /**
     * 下载语音
     */
    private fun fileDownloadDoWork(voiceUrl: String) {
        // Runs on a TaskExecutors thread started by parseDownloadWork.
        createMusicDownloadDir()
        val retrueFile = FileNameUtils.fileNameFromUrl(voiceUrl)
        if (StringFormatUtils.isEmpty(retrueFile)) {
            LogUtil.d(TAG, "fileDownloadDoWork >> remoteBackgroundFile generator file name error !")
            return
        }
        val localFilePath = StringUtils.joinPath(ROOT_DIR, retrueFile)
        LogUtil.d(TAG, "fileDownloadDoWork >> voiceUrl $voiceUrl")
        LogUtil.d(TAG, "fileDownloadDoWork >> localBackgroundFile $localFilePath")
        // An existing file is reported as a success at once, so onDownloadFinished still clears
        // the downloadingWork entry and loads it.
        if (checkFileExists(localFilePath)) {
            LogUtil.d(TAG, "fileDownloadDoWork >> remoteBackgroundFile exists !")
            GiftVoiceManager.onDownloadFinished(voiceUrl, localFilePath, true)
            return
        }
        DownloadQueue.enqueueDownload(
                voiceUrl,
                localFilePath,
                object : ResponseListener<ResultInfo>() {
                    override fun onResponse(response: ResultInfo) {
                        LogUtil.d(TAG, "fileDownloadDoWork >> voiceUrl download success $response")
                        GiftVoiceManager.onDownloadFinished(voiceUrl, localFilePath, true)
                    }
                },
                { error: RequestError ->
                    error.printStackTrace()
                    onDownloadFinished(voiceUrl, localFilePath, false)
                },
                { progress ->
                    LogUtil.d(
                            TAG,
                            StringBuilder("fileDownloadDoWork >> voiceUrl current : ")
                                    .append(progress.current)
                                    .append(" ; total : ")
                                    .append(progress.total)
                                    .append(" ; url : ")
                                    .append(progress.url)
                                    .toString()
                    )
                }
        )
    }

    /**
     * Any exception from the File check is only printed, and the path is then reported as missing.
     */
    private fun checkFileExists(remoteBackgroundFile: String): Boolean {
        var isExists = false
        try {
            val f = File(remoteBackgroundFile)
            isExists = f.exists()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isExists
    }

    /**
     * Returns true when external storage is not in the MEDIA_MOUNTED state; parseDownloadWork then
     * gives up without downloading.
     */
    private fun checkSdCardValid(): Boolean {
        val state = Environment.getExternalStorageState()
        return !state.equals(Environment.MEDIA_MOUNTED)
    }

    private fun createMusicDownloadDir() {
        try {

            var dirFile: File? = File(ROOT_DIR)
            // The reference is cleared for an existing directory, so mkdirs runs only when the
            // directory is missing.
            if (dirFile!!.exists()) {
                dirFile = null
            }
            dirFile?.mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Yields an empty path when no file name can be derived from the URL; playGiftMusic checks for
     * that and returns.
     */
    private fun generatorFilePath(remoteBackgroundUrl: String): String {
        val retrueFile = FileNameUtils.fileNameFromUrl(remoteBackgroundUrl)
        return if (StringFormatUtils.isEmpty(retrueFile)) {
            ""
        } else StringUtils.joinPath(ROOT_DIR, retrueFile)
    }

    /**
     * play gift voice effect
     */
    @JvmStatic
    fun playGiftEffect(giftInfo: GiftInfo?) {
        if (giftInfo != null) {
            // A gift without a voice falls through to the log below and plays nothing.
            val info = if (giftInfo.hasGiftVoice()) giftInfo else null

            if (info != null) {
                val giftVoiceUrl = info.giftVoiceUrl
                playGiftMusic(giftVoiceUrl)
                return
            }
        }
        LogUtil.d(
                TAG,
                "playGiftVoice voice url == " + giftInfo?.giftInfoId + " ; isVoice : " + giftInfo?.hasVoice()
        )
    }

    /**
     * 播放语音
     */
    private fun playGiftMusic(voiceUrl: String) {
        try {
            // Taken before the path check, so even a URL without a usable file name stops the
            // current sound and invalidates older requests.
            val requestId = beginRequest()
            val localFilePath = generatorFilePath(voiceUrl)
            if (StringFormatUtils.isEmpty(localFilePath)) {
                return
            }
            if (checkFileExists(localFilePath)) {
                loadLocalSound(localFilePath, requestId)
            } else {
                parseDownloadWork(voiceUrl, requestId)
            }
            LogUtil.d(TAG, "playGiftMusic : voiceUrl : $voiceUrl")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.i(TAG, "playGiftMusic error")
        }

    }

    @Synchronized
    private fun parseDownloadWork(voiceUrl: String, requestId: Long) {
        if (checkSdCardValid()) {
            LogUtil.i(TAG, "downloadFile Error, sd card MEDIA_UNMOUNTED ")
            return
        }

        val retrueFile = FileNameUtils.fileNameFromUrl(voiceUrl)
        if (StringFormatUtils.isEmpty(retrueFile)) {
            LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile generator file name error !")
            return
        }

        val localFilePath = ROOT_DIR + retrueFile

        LogUtil.d(TAG, "parseDownloadWork >> voiceUrl $voiceUrl")
        LogUtil.d(TAG, "parseDownloadWork >> localBackgroundFile $localFilePath")

        if (checkFileExists(localFilePath)) {
            LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile exists !")
            loadLocalSound(localFilePath, requestId)
            return
        }
        // Recorded before the downloading check, so a request for a URL that is already
        // downloading takes over the pending slot and plays when that download finishes.
        pendingDownloadRequests[voiceUrl] = requestId

        if (downloadingWork.contains(voiceUrl)) {
            LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile downloading !")
            return
        }
        downloadingWork.add(voiceUrl)
        // fileDownloadDoWork reports back through onDownloadFinished, which takes this object's
        // lock again.
        TaskExecutors.execute { fileDownloadDoWork(voiceUrl) }
        return
    }

    private fun loadLocalSound(localFilePath: String, requestId: Long) {
        loadAndPlay(localFilePath, requestId) { pool -> pool.load(localFilePath, 1) }
    }

    /**
     * Plays the cached sample for [key], or submits a load through [loader] and records it,
     * so that it is played once loading completes while [requestId] is still the active request.
     */
    @Synchronized
    private fun loadAndPlay(key: String, requestId: Long, loader: (SoundPool) -> Int) {
        // A stale request is dropped before the pool is even created.
        if (requestId != activeRequestId) return
        val poolInstance = ensureSoundPool()

        // Reading the access-ordered map also marks this entry as most recently used, protecting
        // it from trimSoundCache.
        cachedSounds[key]?.let { sampleId ->
            playLoadedSound(poolInstance, sampleId)
            return
        }

        // The key is already loading, so the pending load is retargeted to this request instead of
        // being loaded a second time.
        loadingSounds[key]?.let { sampleId ->
            loadingRequestIds[sampleId] = requestId
            return
        }

        val submittedSampleId = loader(poolInstance)

        // The code treats a sample id of 0 as a load that was never submitted, and it records
        // nothing for it.
        if (submittedSampleId == 0) {
            LogUtil.i(TAG, "SoundPool load failed to submit: $key")
            return
        }
        loadingSounds[key] = submittedSampleId
        loadingKeys[submittedSampleId] = key
        loadingRequestIds[submittedSampleId] = requestId
    }

    @Synchronized
    private fun onDownloadFinished(voiceUrl: String, localFilePath: String, success: Boolean) {
        downloadingWork.remove(voiceUrl)
        // With no pending request the entry was cleared, for example by releaseAndStop, and
        // nothing loads; the downloadingWork entry is still removed above.
        val requestId = pendingDownloadRequests.remove(voiceUrl) ?: return
        if (success && requestId == activeRequestId && checkFileExists(localFilePath)) {
            loadLocalSound(localFilePath, requestId)
        }
    }

    /**
     * Caches a finished load and plays it if its request is still the active one.
     */
    @Synchronized
    private fun onSoundLoaded(
            callbackPool: SoundPool,
            soundId: Int,
            status: Int
    ) {
        // Ignores callbacks from a pool that releaseAndStop has already released or replaced.
        if (callbackPool !== soundPool) return
        val key = loadingKeys.remove(soundId) ?: return
        val requestId = loadingRequestIds.remove(soundId) ?: return
        loadingSounds.remove(key)

        // SoundPool reports 0 for a successful load. On failure the bookkeeping is already
        // removed, so a later request submits a fresh load.
        if (status != 0) {
            LogUtil.i(TAG, "SoundPool load failed: key=$key, status=$status")
            return
        }
        // Cached even when its request is no longer active, so a later play of the same key skips
        // loading.
        cachedSounds[key] = soundId
        trimSoundCache(callbackPool, soundId)
        if (requestId == activeRequestId) {
            playLoadedSound(callbackPool, soundId)
        }
    }

    /**
     * Creates the pool lazily, on first use and again after releaseAndStop.
     */
    @Synchronized
    private fun ensureSoundPool(): SoundPool {
        soundPool?.let { return it }

        val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        // At most one stream, so a new sound takes the place of any still playing.
        val createdPool = SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttributes)
                .build()
        createdPool.setOnLoadCompleteListener { pool, sampleId, status ->
            onSoundLoaded(pool, sampleId, status)
        }
        soundPool = createdPool

        return createdPool
    }

    private fun playLoadedSound(poolInstance: SoundPool, sampleId: Int) {
        // Plays at full volume on both channels, priority 1, no loop (0) and normal rate (1f).
        currentStreamId = poolInstance.play(
                sampleId,
                1f,
                1f,
                1,
                0,
                1f
        )
    }

    @JvmStatic
    @Synchronized
    fun releaseAndStop() {
        stopGiftVoice()
        // Raising the id makes any download or load that completes later skip playback.
        ++activeRequestId
        // The listener is removed before release, so no callback for the old pool reaches
        // onSoundLoaded.
        soundPool?.setOnLoadCompleteListener(null)
        soundPool?.release()
        soundPool = null
        cachedSounds.clear()
        loadingSounds.clear()
        loadingKeys.clear()
        loadingRequestIds.clear()
        // downloadingWork is kept; downloads in flight remove their own entries in
        // onDownloadFinished, which then finds no pending request.
        pendingDownloadRequests.clear()
    }

    @Synchronized
    private fun stopGiftVoice() {
        if (currentStreamId != 0) {
            soundPool?.stop(currentStreamId)
            currentStreamId = 0
        }
    }

    /**
     * With MAX_CACHED_SOUNDS 5, a sixth entry makes the size 6. The first entry in access order
     * whose sample is not protectedSoundId is then unloaded and removed, leaving 5. Callers hold
     * the object's lock.
     */
    private fun trimSoundCache(poolInstance: SoundPool, protectedSoundId: Int) {
        while (cachedSounds.size > MAX_CACHED_SOUNDS) {
            val iterator = cachedSounds.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value == protectedSoundId) continue
                poolInstance.unload(entry.value)
                iterator.remove()
                break
            }
        }
    }

    /**
     * 播放raw下文件 id=R.raw.id
     */
    fun playRawMusic(rawRes: Int) {
        try {
            val requestId = beginRequest()
            // The "raw:" prefix keeps resource keys apart from file paths in the shared maps.
            loadAndPlay("raw:$rawRes", requestId) { pool ->
                pool.load(BasicConfig.INSTANCE.appContext, rawRes, 1)
            }
            LogUtil.d(TAG, "playRawMusic : voiceUrl : $rawRes")
        } catch (e: Exception) {
            e.printStackTrace()
            StringUtils.logError("playRawMusic error : ", e.message, TAG)
        }

    }
}
