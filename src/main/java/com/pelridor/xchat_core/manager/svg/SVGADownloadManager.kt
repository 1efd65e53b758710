/*
 * Predownloads gift effect animation files into an app file directory. Each file is named by a
 * digest of its URL, and a URL is skipped if it is already queued or its file is already on disk.
 * preDownloadGiftRes checks its input and storage state on the caller's thread and creates the
 * directory. It then walks the gift list on an executor, records each queued gift in
 * _downloadArray keyed by URL, and hands the download to DownloadQueue. The success, error and
 * progress listeners look up the gift by URL in that map and report to the delegate, which is held
 * through a WeakRefHolder property delegate.
 */
package com.pelridor.xchat_core.manager.svg

import com.pelridor.xchat_framework.http_image.http.DownloadQueue
import android.os.Environment
import android.util.ArrayMap
import com.qualerix.library_utils.log.LogUtil
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftListInfo
import com.pelridor.xchat_framework.http_image.http.RequestError
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import com.pelridor.xchat_framework.http_image.http.ResultInfo
import java.io.File
import kotlin.LazyThreadSafetyMode
import unnamed.DownloadProgress
import unnamed.DownloadProgressListener
import unnamed.ErrorListener
import unnamed.FileNameUtils
import unnamed.TaskExecutors
import unnamed.WeakRefHolder

/**
 * 动效礼物下载管理。
 */
internal object SVGADownloadManager {

    private const val TAG = "SVGADownloadManager"

    /**
     * Receives events only for gifts found in _downloadArray. While it is null, events are dropped
     * after the log line.
     */
    var _delegate: SVGADownloadManagerDelegate? by WeakRefHolder()

    // 已加入下载的礼物，以特效下载地址为键
    private val _downloadArray by lazy(LazyThreadSafetyMode.NONE) {
        // Entries are only ever added, never removed, so a later preDownloadGiftRes call skips a
        // URL once it has been queued, whatever the outcome of that download.
        ArrayMap<String, GiftInfo>(0)
    }

    // 获取下载文件保存目录
    private val ROOT_DIR = StorageUtil.getDirectoryByDirType(StorageType.TYPE_FILE) + "/sec/"

    /**
     * A null result, an empty downloadUrl, or a URL with no map entry ends the call after logging,
     * with no delegate call.
     */
    private val _successListener = object : ResponseListener<ResultInfo?>() {
        override fun onResponse(response: ResultInfo?) {
            LogUtil.d(TAG, "fileDownloadDoWork >> fileUrl download success $response")
            val downloadUrl = response?.downloadUrl ?: return
            if (downloadUrl.isEmpty()) return

            val giftEffectInfo = _downloadArray[downloadUrl]
            if (giftEffectInfo != null) {
                _delegate?.onDownloadSuccess(giftEffectInfo)
            }
        }
    }

    /**
     * Routes failed downloads to handleDownloadError.
     */
    private val _errorListener = ErrorListener { error ->
        handleDownloadError(error)
    }

    /**
     * Routes progress updates to handleDownloadProgress.
     */
    private val _progressListener = DownloadProgressListener { progress -> handleDownloadProgress(progress) }

    private fun handleDownloadError(error: RequestError) {
        error.printStackTrace()
        LogUtil.d(
            TAG,
            "fileDownloadDoWork >> fileUrl download error ${error.responseData.toString()}"
        )

        // The error may carry no response data. In that case only the stack trace and the log line
        // are produced.
        val downloadUrl = error.responseData?.downloadUrl ?: return
        if (downloadUrl.isEmpty()) return

        val giftEffectInfo = _downloadArray[downloadUrl]
        if (giftEffectInfo != null) {
            _delegate?.onDownloadFail(giftEffectInfo)
        }
    }

    private fun handleDownloadProgress(progress: DownloadProgress) {
        val percent = progress.progress()
        LogUtil.d(
            TAG,
            "fileDownloadDoWork >> fileUrl progress : ${percent} ;  current : ${progress.current} ; total : ${progress.total} ; url : ${progress.url}"
        )

        // The lookup succeeds only when progress.url equals the vggUrl string that was used as the
        // key when the download was queued.
        val giftEffectInfo = _downloadArray[progress.url]
        if (giftEffectInfo != null) {
            _delegate?.onDownloadProgress(giftEffectInfo)
        }
    }

    /**
     * 判断文件是否存在
     * @param fileName 文件路径
     * @return true 存在 false 不存在
     */
    private fun checkFileExists(fileName: String?): Boolean {
        // Any exception, such as from a null path given to File, is caught and reported as "not
        // existing".
        return try {
            val path = fileName
            val file = File(path)
            file.exists()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // 外部存储未挂载时返回 true
    private fun checkSdCardValid(): Boolean = Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED

    /**
     * Creates ROOT_DIR and any missing parents if it is absent. The mkdirs result is not checked
     * and exceptions are only printed, so the caller always continues.
     */
    private fun createBundleDownloadDir() {
        try {
            val rootFile = File(ROOT_DIR)
            if (!rootFile.exists()) {
                rootFile.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty string when the digest is null or empty. Otherwise it returns ROOT_DIR,
     * which ends in a slash, followed by the digest.
     */
    private fun generatorFilePath(fileUrl: String): String {
        // 以下载地址的摘要作为本地文件名
        val fileName = FileNameUtils.md5(fileUrl)
        return if (fileName.isNullOrEmpty()) {
            ""
        } else ROOT_DIR + fileName
    }

    /**
     * Lets Java callers invoke it as a static method. It returns early on a null list, an empty
     * gift list, or unmounted external storage. The per-gift work runs on the executor, so this
     * method returns before any gift is checked.
     */
    @JvmStatic
    fun preDownloadGiftRes(giftListInfo: GiftListInfo?) {
        if (giftListInfo == null) {
            LogUtil.i(TAG, "preDownloadGiftRes --> giftListInfo is null.")
            return
        }

        val giftEffectList = giftListInfo.gift
        if (giftEffectList.isNullOrEmpty()) {
            LogUtil.i(TAG, "preDownloadGiftRes --> giftList isNullOrEmpty.")
            return
        }

        // checkSdCardValid returns true when external storage is not mounted, so true here means
        // skip.
        if (checkSdCardValid()) {
            LogUtil.i(TAG, "downloadFile Error, sd card MEDIA_UNMOUNTED.")
            return
        }

        // The directory is created before the executor task is submitted, so it exists before any
        // file path is checked.
        createBundleDownloadDir()

        TaskExecutors.getExecutor().execute(Runnable {
            handlePreDownloadGiftRes(giftEffectList)
        })
    }

    private fun handlePreDownloadGiftRes(giftEffectList: List<GiftInfo>) {
        giftEffectList.forEach {
            // A gift is queued only if it has an effect, a non-empty vggUrl, and a URL not already
            // in the map. For example, if two gifts in the list share one vggUrl and the file is
            // absent, there is one download, and the second gift is logged as failing the check.
            if (it.isHasEffect && !it.vggUrl.isNullOrEmpty()
                // 没有下载过
                && !_downloadArray.containsKey(it.vggUrl)
            ) {
                val fileUrl = it.vggUrl
                val localBackgroundFile = generatorFilePath(fileUrl)
                LogUtil.d(TAG, "fileDownloadDoWork >> fileUrl $fileUrl")
                LogUtil.d(
                    TAG,
                    "fileDownloadDoWork >> localBackgroundFile $localBackgroundFile"
                )
                // 检测文件是否存在
                if (!checkFileExists(localBackgroundFile)) {
                    // 把当前下载的特效标记添加到数组里
                    _downloadArray[it.vggUrl] = it

                    // The map entry is written before enqueueing so that listeners firing for this
                    // URL can find the gift.
                    DownloadQueue.enqueueDownload(
                        fileUrl  //下载地址
                        , localBackgroundFile  //文件应存储到地址
                        , _successListener  //下载成功
                        , _errorListener  //下载失败
                        , _progressListener  //下载进度
                    )
                } else {
                    // A cached file is not added to _downloadArray, so the delegate gets no
                    // callback for it.
                    LogUtil.d(TAG, "download file is local cache.")
                }
            } else {
                LogUtil.d(
                    TAG,
                    "fileDownloadDoWork >> fileUrl ${it.vggUrl}, check condition is error."
                )
            }
        }
    }
}
