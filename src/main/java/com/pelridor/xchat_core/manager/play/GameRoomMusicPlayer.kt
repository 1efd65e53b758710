/*
 * Plays a list of music URLs one after another in random order while caching them to local
 * storage. startProcessMusic hands the list to parseDownloadWork, which queues missing files on
 * DownloadQueue inside a TaskExecutors task. It also hands the list to operatorPlayMusic, which
 * picks an index and starts playback, using the cached file when it exists and streaming the URL
 * otherwise. Each completed track calls onPlayCompletion, which picks an index different from the
 * last and reuses the single MediaPlayer after a reset. releaseAndStop tears the player down, so
 * the next playback creates a new one.
 */
package com.pelridor.xchat_core.manager.play

import com.pelridor.xchat_framework.http_image.http.DownloadQueue
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Environment
import com.qualerix.library_utils.log.LogUtil
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import com.pelridor.xchat_framework.http_image.http.ResultInfo
import java.io.File
import java.util.Random
import unnamed.FileNameUtils
import unnamed.StringUtils
import unnamed.TaskExecutors

/**
 * des:游戏房间音乐播放器
 */
object GameRoomMusicPlayer {

    private const val TAG = "GameRoomMusicPlayer"

    /**
     * Single player reused for every track; it is created in playNextMusic and set back to null
     * only by releaseAndStop.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var isPlaying = false
    /**
     * Index of the track now playing, or -1 after a reset; nextInt avoids repeating it.
     */
    private var current = -1
    private val random by lazy(LazyThreadSafetyMode.NONE) {
        Random()
    }

    /**
     * Remote URLs whose downloads are in flight. Every read and write happens inside
     * synchronized(downloadingWork), and entries are removed on success or error, so a URL can be
     * queued again later.
     */
    private val downloadingWork by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        arrayListOf<String>()
    }

    /**
     * Playlist from the last operatorPlayMusic call, read again on each completion to choose the
     * next track.
     */
    private var music: List<String>? = null

    /**
     * Cache directory for downloaded tracks: StorageUtil's audio directory plus music/.
     */
    private var BACKGROUND_URL =
            "${StorageUtil.getDirectoryByDirType(StorageType.TYPE_AUDIO)}" + "/music/"

    /**
     * A one-track list always returns 0. Through nextInt, a single entry with current 0 would keep
     * drawing 0 and never return.
     */
    private fun generatorNextPosition(music: List<String>): Int {
        if (music.size == 1) {
            return 0
        }
        return nextInt(music.size)
    }

    /**
     * Draws until the index differs from current. With size 3 and current 1, a draw of 1 recurses
     * and a draw of 2 is returned; with current -1 the first draw is kept.
     */
    private fun nextInt(size: Int): Int {
        val nextInt = random.nextInt(size)
        if (current == nextInt) {
            return nextInt(size)
        }
        return nextInt
    }

    private fun playNextMusic(music: String, position: Int) {
        try {
            // Resetting first puts a reused player back in its idle state so setDataSource can be
            // called again. It also clears current and isPlaying until the end of this method sets
            // them.
            releaseMediaPlayer()
            val target: String = generatorFilePath(music)
            if (StringUtils.isEmpty(target)) {
                // An unnamable URL has no cached file, so it is streamed from the remote URL below.
                LogUtil.d(TAG, "operatorPlayMusic generator file name error, play remote music")
            }
            // Listeners are attached only when a player is created, and later tracks reuse that
            // instance. Playback starts in onPrepared because prepareAsync returns before the
            // source is ready.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.let {
                    it.isLooping = false
                    it.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    it.setOnPreparedListener { mp ->
                        LogUtil.d(TAG, "operatorPlayMusic play download music onPrepared")
                        mp.start()
                    }
                    it.setOnCompletionListener {
                        onPlayCompletion()
                    }
                }
            }
            // Files fetched by parseDownloadWork are used once they exist; until then the URL
            // itself is the data source.
            if (checkFileExists(target)) {
                LogUtil.d(TAG, "operatorPlayMusic play download music")
                mediaPlayer?.setDataSource(target)
            } else {
                LogUtil.d(TAG, "operatorPlayMusic play remote music")
                mediaPlayer?.setDataSource(music)
            }
            mediaPlayer?.prepareAsync()
            // Reached only if nothing above threw; after an exception the reset state with current
            // -1 remains and nothing plays.
            current = position
            isPlaying = true
            LogUtil.d(TAG, "operatorPlayMusic playNextMusic : position : $position")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when external storage is not in the MEDIA_MOUNTED state, which makes
     * parseDownloadWork skip all downloads.
     */
    private fun checkSdCardValid(): Boolean {
        return !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
    }

    /**
     * Joins BACKGROUND_URL, a separator and the name from FileNameUtils. An empty name yields an
     * empty string, which checkFileExists reports as missing.
     */
    private fun generatorFilePath(remoteBackgroundUrl: String): String = FileNameUtils.getFileName(
            remoteBackgroundUrl,
    ).takeIf {
        !StringUtils.isEmpty(it)
    }?.let {
        val target: String = File.separator
        BACKGROUND_URL + target + it
    }.orEmpty()

    private fun checkFileExists(path: String): Boolean {
        return try {
            File(path).exists()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun parseDownloadWork(data: List<String>) {
        if (checkSdCardValid()) {
            return
        }
        // The per-URL work runs in the block given to TaskExecutors.execute, and this method
        // returns after handing it off.
        TaskExecutors.execute {
            createMusicDownloadDir()
            // A URL is skipped if it gives no file name, is already on disk or is already in
            // downloadingWork; otherwise it is recorded and queued.
            data.forEach { remoteBackgroundFile ->
                val fileName =
                        FileNameUtils.getFileName(remoteBackgroundFile)
                if (StringUtils.isEmpty(fileName)) {
                    LogUtil.d(
                            TAG,
                            "parseDownloadWork >> remoteBackgroundFile generator file name error !",
                    )
                    return@forEach
                }
                val localBackgroundFile = BACKGROUND_URL + fileName
                LogUtil.d(TAG, "parseDownloadWork >> localBackgroundFile $localBackgroundFile")
                LogUtil.d(
                        TAG,
                        "parseDownloadWork >> remoteBackgroundFile $remoteBackgroundFile",
                )
                if (checkFileExists(localBackgroundFile)) {
                    //已经下载
                    LogUtil.d(
                            TAG,
                            "parseDownloadWork >> remoteBackgroundFile exists !",
                    )
                    return@forEach
                }
                // Skips URLs already queued and records this one before it is queued.
                synchronized(downloadingWork) {
                    if (downloadingWork.contains(remoteBackgroundFile)) {
                        LogUtil.d(
                                TAG,
                                "parseDownloadWork >> remoteBackgroundFile downloading !",
                        )
                        return@forEach
                    }
                    downloadingWork.add(remoteBackgroundFile)
                }
                DownloadQueue.enqueueDownload(
                        remoteBackgroundFile,
                        localBackgroundFile,
                        object : ResponseListener<ResultInfo>() {

                            override fun onResponse(response: ResultInfo?) {
                                LogUtil.d(
                                        TAG,
                                        "parseDownloadWork >> remoteBackgroundFile download success $response",
                                )
                                // Clearing the entry on either outcome lets a later downloadMusic
                                // call queue the URL again, or skip it through the file check.
                                synchronized(downloadingWork) {
                                    downloadingWork.remove(remoteBackgroundFile)
                                }
                            }
                        },
                        { error ->
                            error.printStackTrace()
                            synchronized(downloadingWork) {
                                downloadingWork.remove(remoteBackgroundFile)
                            }
                        },
                        { progress ->
                            LogUtil.d(
                                    TAG,
                                    "parseDownloadWork >> remoteBackgroundFile current : ${progress.current} ; total : ${progress.total} ; url : ${progress.url}",
                            )
                        },
                )
            }
        }

    }

    private fun onPlayCompletion() {
        // Copied to a local so the null check smart-casts; a null or empty list resets the player
        // instead of picking a track.
        val music = music
        if (music == null || music.isEmpty()) {
            return releaseMediaPlayer()
        }
        val generatorNextPosition = generatorNextPosition(music)
        // Keeps the index inside the list before it is used.
        if (generatorNextPosition < 0 || generatorNextPosition > (music.size - 1)) {
            return releaseMediaPlayer()
        }
        playNextMusic(music[generatorNextPosition], generatorNextPosition)
    }

    //音乐文件下载
    fun downloadMusic(data: List<String>?) {
        // Null and empty lists are only logged, so parseDownloadWork never receives them.
        if (data.isNullOrEmpty()) {
            LogUtil.i(TAG, "downloadMusic error, data empty !")
            return
        }
        parseDownloadWork(data)
    }

    //音乐播放接口
    @JvmStatic
    fun startProcessMusic(musics: List<String>?) {
        // Playback does not wait for the downloads, so a track with no cached file yet is
        // streamed.
        downloadMusic(musics)
        playMusics(musics)
    }

    private fun playMusics(data: List<String>?) {
        if (data.isNullOrEmpty()) {
            LogUtil.e(TAG, "music data error !")
            return
        }
        operatorPlayMusic(data)
    }

    private fun operatorPlayMusic(music: List<String>) {
        // Stored for onPlayCompletion; the list is non-empty here because playMusics checked it.
        this.music = music
        // Chosen before playNextMusic resets current, so a new list still avoids the index now
        // playing.
        val next = generatorNextPosition(music)
        val remoteMusic = music[next]
        LogUtil.d(
                TAG,
                "operatorPlayMusic play $remoteMusic ; initiate : $next",
        )
        playNextMusic(remoteMusic, next)
    }

    /**
     * 创建音乐文件存储目录
     */
    private fun createMusicDownloadDir() {
        try {
            File(BACKGROUND_URL).let {
                // mkdirs also creates any missing parent directories; failures are only printed.
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //背景音乐播放控制接口
    @JvmStatic
    fun resumeMusic() {
        try {
            LogUtil.d(TAG, "resumeMusic")
            // start is called in whatever state the player is in, and any exception is printed and
            // ignored. Before the first track or after releaseAndStop the player is null and
            // nothing happens.
            mediaPlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun pauseMusic() {
        try {
            LogUtil.d(TAG, "parseMusic")
            // Pauses only a player that reports isPlaying, so a call while it is preparing or
            // already paused does nothing.
            mediaPlayer?.takeIf {
                it.isPlaying
            }?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //播放器状态释放
    private fun releaseMediaPlayer() {
        // reset keeps the instance for the next track; only releaseAndStop releases it.
        mediaPlayer?.reset()
        isPlaying = false
        current = -1
    }

    @JvmStatic
    fun releaseAndStop() {
        releaseMediaPlayer()
        // Listeners are detached so nothing on this player can reach onPlayCompletion and start
        // another track.
        mediaPlayer?.setOnCompletionListener(null)
        mediaPlayer?.setOnPreparedListener(null)
        // stop runs on a player that was just reset, and runCatching keeps any exception it throws
        // from skipping release.
        runCatching { mediaPlayer?.stop() }
        mediaPlayer?.release()
        // Nulling the field makes the next playNextMusic create a new player and attach its
        // listeners.
        mediaPlayer = null
    }
}
