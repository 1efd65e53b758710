/*
 * Fetches the room sticker list and downloads sticker bundles into a storage directory, tracking
 * each running download in _downloadArray by URL. doRequestSticker registers a sticker and starts
 * a one-second main-thread poll. DownloadQueue then reports progress, failure or success (through
 * FileDownloadListener) back into that map entry. Each result notifies the delegate and removes
 * the entry, and the poll keeps notifying the delegate until the map is empty, then stops itself.
 */
package com.pelridor.xchat_core.manager.sticker

import com.pelridor.xchat_framework.http_image.http.DownloadQueue
import android.os.Environment
import android.util.ArrayMap

import com.qualerix.library_utils.log.LogUtil
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.faceu.repo.FaceBeautySource
import com.pelridor.xchat_core.faceunity.entity.Effect
import com.pelridor.xchat_core.home.StickerInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.http.RequestError

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import unnamed.DownloadProgress
import unnamed.FileNameUtils
import unnamed.ParamsFactory
import unnamed.RequestResultCallback
import unnamed.StringUtils
import unnamed.TaskExecutors

object StickerFileManager {

    private val ROOT_DIR = StorageUtil.getDirectoryByDirType(StorageType.TYPE_BUNDLE)
    /**
     * Keyed by sticker URL and holds only downloads still running; the lazy init is not
     * thread safe, so access should stay on one thread.
     */
    internal val _downloadArray by lazy(LazyThreadSafetyMode.NONE) { ArrayMap<String, StickerInfo>() }

    var _delegate: StickerFileManagerDelegate? = null
    var _requestCallbackListener: RequestResultCallback? = null

    /**
     * Returns the absolute path only when the bundle for this URL already exists on disk.
     * Otherwise, or for a null or empty URL, it returns an empty string.
     */
    private fun buildLocalPath(fileUrl: String?): String {
        if (fileUrl.isNullOrEmpty()) return ""
        val localFilePath = generatorFilePath(fileUrl)
        if (localFilePath.isEmpty()) return ""
        val file = File(localFilePath)
        if (file.exists()) {
            return file.absolutePath
        }
        return ""
    }

    @JvmStatic
    fun bundleTransform(stickers: MutableList<StickerInfo>) {
        // A URL that is still downloading swaps in the tracked object, so the list shows its live
        // progress and flags.
        stickers.forEachIndexed { index, item ->
            val sticker = _downloadArray[item.stickerUrl]
            if (sticker == null) {
                // The id -1 entry is the placeholder added by doRequestStickers and never gets a
                // local path.
                val isNoneItem = item.id == -1
                val localPath = if (isNoneItem) "" else buildLocalPath(item.stickerUrl)
                val effect =
                    Effect("", 0, localPath, 4, if (isNoneItem) 0 else 1)
                item.localFilePath = localPath
                item.effect = effect
                return@forEachIndexed
            }
            stickers[index] = sticker
        }
    }

    @JvmStatic
    fun doRequestStickers() {
        OkHttpManager.getInstance().getRequest(UriProvider.getRoomBeautyStickerList(),
            ParamsFactory.create(), object : HttpRequestCallBack<MutableList<StickerInfo>>() {
                override fun onSuccess(message: String?, response: MutableList<StickerInfo>?) {
                    // A null or empty list returns without calling the listener or saving
                    // anything.
                    if (response.isNullOrEmpty()) return
                    val none = StickerInfo()
                    none.id = -1
                    val effect = Effect("", 0, "", 1, 0)
                    none.effect = effect
                    // The id -1 placeholder goes at index 0, matching the stickerPosition of 0
                    // written below when the saved sticker is cleared.
                    response.add(0, none)
                    // check sticker info valid
                    val configure = DemoCache.readFaceUnityConfigure()
                    val currentStickerInfo = configure?.stickerInfo
                    if (configure != null && currentStickerInfo != null) {
                        // If the saved sticker is no longer offered, the saved selection is reset
                        // and persisted before the list is cached.
                        val hasInList = response.any { it.id == currentStickerInfo.id }
                        if (!hasInList) {
                            configure.stickerInfo = null
                            configure.stickerPosition = 0
                            configure.stickerBundlePath = null
                            DemoCache.saveFaceUnityConfigure(configure)
                        }
                    }
                    DemoCache.saveRoomStickerList(response)
                    _requestCallbackListener?.onSuccess(response)
                }

                override fun onFailure(code: Int, msg: String?) {
                    LogUtil.d("getRoomBeautyStickerList", "onFailure : $msg")
                    _requestCallbackListener?.onFail(code, msg)
                }

            })
    }

    @JvmStatic
    fun hasDownloadWork(): Boolean {
        return _downloadArray.isNotEmpty()
    }

    private var _disposable: Disposable? = null

    //检查sd卡是否可用
    private fun checkSdCardValid(): Boolean {
        //判断sd状态
        return !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
    }

    //创建文件下载根目录
    private fun createBundleDownloadDir() {
        // Failures are only printed, and the download is still enqueued afterwards.
        try {
            val dir = File(ROOT_DIR)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The file name is derived only from the URL, so buildLocalPath finds a finished download
     * again for the same URL.
     */
    private fun generatorFilePath(fileUrl: String): String {
        //根据url生成对应的文件名
        val localFileName = FileNameUtils.getFileName(fileUrl)
        if (localFileName.isNullOrEmpty()) return ""
        return StringUtils.join(ROOT_DIR, localFileName)
    }

    /**
     * Runs on a TaskExecutors thread. The listener and the two lambdas look the sticker up by URL
     * in _downloadArray.
     */
    private fun fileDownloadDoWork(fileUrl: String) {
        createBundleDownloadDir()
        val localBackgroundFile = generatorFilePath(fileUrl)
        LogUtil.d("StickerFileManager", "fileDownloadDoWork >> fileUrl $fileUrl")
        LogUtil.d("StickerFileManager", "fileDownloadDoWork >> localBackgroundFile $localBackgroundFile")
        DownloadQueue
                .enqueueDownload(
                    fileUrl,
                    localBackgroundFile,
                    FileDownloadListener(fileUrl),
                    { e -> onDownloadFailure(fileUrl, e) },
                    { onDownloadProgress(it) }
                )
    }

    private fun parseDownloadWork(stickerInfo: StickerInfo) {
        // checkSdCardValid returns true when external storage is not mounted, so nothing is
        // downloaded in that case.
        if (checkSdCardValid()) {
            LogUtil.i("StickerFileManager", "downloadFile Error, sd card MEDIA_UNMOUNTED.")
            return
        }
        if (_downloadArray.containsKey(stickerInfo.stickerUrl)) {
            LogUtil.d("StickerFileManager", "parseDownloadWork >> remoteBackgroundFile downloading !")
            return
        }
        startInterval()
        // The entry is stored before the download is handed to the executor, so the first progress
        // or result callback finds it.
        _downloadArray[stickerInfo.stickerUrl] = stickerInfo
        TaskExecutors.execute { fileDownloadDoWork(stickerInfo.stickerUrl) }
    }

    @JvmStatic
    fun doRequestSticker(stickerInfo: StickerInfo?): Boolean {
        val stickerUrl = stickerInfo?.stickerUrl
        if (stickerInfo == null || stickerUrl.isNullOrEmpty()) {
            LogUtil.d("StickerFileManager", "fileExists --> fileUrl is null or empty, please check url is valid.")
            return false
        } else {
            parseDownloadWork(stickerInfo)
            return true
        }
    }

    // poll the download state once a second while downloads are running
    private fun startInterval() {
        // Only one subscription runs at a time. Ticks arrive on the main thread, the first one
        // after one second.
        if (_disposable == null) {
            _disposable = Observable.interval(1L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { processDownloadInterval() }
        }
    }

    private fun dispose() {
        if (_disposable?.isDisposed == false) {
            _disposable?.dispose()
        }
        // Clearing the reference lets the next startInterval create a new poll.
        _disposable = null
    }

    /**
     * For example, a download that finishes at 2.5 s gets delegate calls at the 1 s and 2 s ticks.
     * At 3 s the map is empty and the poll is disposed.
     */
    private fun processDownloadInterval() {
        if (hasDownloadWork()) {
            _delegate?.stickerFileManagerDelegateItemStateChanged()
            return
        }
        dispose()
    }

    internal fun processDownloadResult(sticker: StickerInfo, isSuccess: Boolean) {
        // The delegate is told before the entry is removed. On success, downloadStickerSuccess
        // also runs while the sticker is still in the map.
        _delegate?.stickerFileManagerDelegateItemStateChanged()
        // Failed downloads leave the map, so the poll can stop and the same URL may be retried.
        if (!isSuccess) {
            _downloadArray.remove(sticker.stickerUrl)
            return
        }
        FaceBeautySource.downloadStickerSuccess(sticker)
        _downloadArray.remove(sticker.stickerUrl)
    }

    private fun onDownloadProgress(progressInfo: DownloadProgress) {
        val progress = progressInfo.progress()
        val current = progressInfo.current
        val total = progressInfo.total
        val url = progressInfo.url
        LogUtil.d(
            "StickerFileManager",
            "fileDownloadDoWork >> fileUrl progress : $progress ;  current : $current ; total : $total ; url : $url"
        )
        // Looked up by the URL the progress event reports; URLs not in the map are ignored.
        val sticker = _downloadArray[url]
        sticker?.let {
            it.isDownloading = true
            it.progress = progressInfo.progress().toLong()
        }
    }

    private fun onDownloadFailure(fileUrl: String, e: RequestError) {
        e.printStackTrace()
        // Uses the same lookup as on success: the response's download URL if present, else the
        // requested one.
        val url = e.responseData?.downloadUrl ?: fileUrl
        val sticker = _downloadArray[url]
        sticker?.let {
            it.isDownloading = false
            it.localFilePath = ""
            it.progress = 0
            processDownloadResult(it, false)
        }
    }
}
