/*
 * Downloads one remote file to a local path with resume support. Bytes go into a shadow file,
 * which is renamed to the real file only when the byte counts add up. start() rejects re-entry,
 * calls onStart on each listener, then launches an IO coroutine. That coroutine builds an optional
 * Range header, streams the body and reports progress at most every 200 ms. Its finally block
 * saves the TaskConfig through the DAO, fires onSuccess or onFailure, marks the task finished,
 * clears the listeners and passes taskIndex to progressListener.
 */
package com.caltevio.mobile.download.core

import android.util.Log
import com.caltevio.mobile.download.db.DownLoadDatabase
import fileutil.getShadowFile
import fileutil.truncate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import okio.Buffer
import okio.buffer
import okio.sink
import retrofit2.Response
import unnamed.TaskConfig
import java.io.File
import java.util.HashMap

class DownLoadTask(val taskBean: TaskConfig, val taskIndex: Int) {
    /**
     * Keyed by callback.key, so adding a listener whose key is already present replaces the
     * earlier one.
     */
    val callbacks: HashMap<String, DownloadListener> = HashMap()
    private var status = 1//任务执行状态 1 可以执行，0 不可执行
    private var job: Job? = null
    var isFailed = false // 是否请求失败
    var isRunning = false // 是否正在运行
    var finished = false
    private var downloadedBytes: Long = 0
    private var contentLength: Long = 0
    var paused = false
    var progressListener: ((index: Int) -> Unit)? = null

    fun addCallback(callback: DownloadListener) {
        synchronized(callbacks) {
            callbacks[callback.key] = callback
        }
    }

    /**
     * Returns a copy taken under the map's lock, so callbacks run outside the lock and the loops
     * below are not affected if addCallback changes the map meanwhile.
     */
    private fun listeners(): List<DownloadListener> = synchronized(callbacks) { callbacks.values.toList() }

    /**
     * Every flag must allow a run: once finished or isFailed is set by a run, this returns false.
     */
    fun canStart(): Boolean {
        return !isRunning && !finished && !paused && status > 0 && !isFailed
    }

    fun start() {
        if (status == 0) {
            return
        }
        if (isRunning) {
            return
        }
        isRunning = true
        // onStart runs on the caller's thread, before the coroutine is launched.
        for (callback in listeners()) {
            callback.onStart()
        }
        try {

            job = GlobalScope.launch(Dispatchers.IO) {
                val realfile = File(taskBean.localFilePath)
                val tempfile = getShadowFile(realfile)
                // Bytes already written to the shadow file by an earlier run become the resume
                // offset.
                var startPoint = tempfile.length()
                var headers: Map<String, String> = emptyMap()
                var needCheckResource = false
                // Resumes only when the last state was not an error, the size is known and the
                // shadow file holds data. For example, fileSize 1000 and shadow length 400 give
                // "bytes=400-1000". Otherwise the download starts from 0.
                if (taskBean.downloadState != TaskConfig.STATE_ERROR && taskBean.fileSize > 0 && tempfile.exists() && tempfile.length() > 0) {
                    needCheckResource = true
                    val range = "bytes=" + startPoint + "-" + taskBean.fileSize
                    headers = mapOf("Range" to range)
                } else {
                    startPoint = 0
                }
                // Child job whose completion handler, below, sees any exception that escapes it.
                val times = launch {
                    var response: Response<ResponseBody>? = null
                    try {
                        response = DownloadClient.downloadApi().get(taskBean.remotePath, headers).execute()
                        // Returning here still passes through the finally block, so listeners get
                        // onFailure.
                        if (!response.isSuccessful || response.body() == null) {
                            taskBean.downloadState = TaskConfig.STATE_ERROR
                            return@launch
                        }
                        val body = response.body() ?: return@launch
                        // On a ranged request this is the length of the remaining body, so
                        // fileSize is only taken from it on a fresh download.
                        contentLength = body.contentLength()
                        //新下载时记录服务端返回的文件长度
                        if (!needCheckResource && contentLength > 0) {
                            taskBean.fileSize = contentLength
                        }
                        val dir = File(taskBean.localPath)
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        //判断文件大小,有可能是文件已下载，大小不一致则移除
                        if (realfile.exists()) {
                            // A real file whose length equals contentLength counts as done. A real
                            // file of any other length is removed.
                            if (realfile.length() == contentLength) {
                                taskBean.downloadState = TaskConfig.STATE_COMPLETED
                                return@launch
                            } else {
                                realfile.delete()
                            }
                        }
                        if (!needCheckResource) {
                            // A fresh download empties the shadow file so that stale bytes are not
                            // kept.
                            tempfile.truncate()
                        }
                        taskBean.downloadState = TaskConfig.STATE_DOWNLOADING
                        DownLoadDatabase.instance?.downloadDao()?.insert(taskBean)
                        val bs = body.source()
                        // Opens in append mode only when resuming, so new bytes follow the
                        // existing ones.
                        val sink = tempfile.sink(startPoint > 0).buffer()
                        val writeBuffer: Buffer = sink.buffer
                        var writeStart = System.currentTimeMillis()
                        // 下载进度回调
                        for (callback in listeners()) {
                            callback.onProgress(0f)
                        }
                        // 开始下载
                        try {
                            // Reads go straight into the sink's own buffer. The flush at the end
                            // of each pass writes them to the file.
                            var count = bs.read(writeBuffer, 2048L)
                            // The loop ends at end of stream (-1) or when the coroutine is
                            // cancelled.
                            while (isActive) {
                                if (count == -1L) {
                                    break
                                }
                                downloadedBytes += count
                                count = bs.read(writeBuffer, 2048L)
                                if (System.currentTimeMillis() - writeStart > 200) {
                                    writeStart = System.currentTimeMillis()
                                    // 下载进度回调
                                    for (callback in listeners()) {
                                        // The fraction counts resumed bytes as well. For example,
                                        // 400 resumed plus 300 read of 1000 gives 0.7.
                                        callback.onProgress((downloadedBytes * 1.0f + startPoint) / taskBean.fileSize)
                                    }
                                }
                                sink.flush()
                            }
                        } catch (e: Exception) {
                            // A read error does not skip the close and the byte-count check. The
                            // finally block later reports failure because isFailed is set.
                            isFailed = true
                        }
                        sink.close()
                        //任务完成
                        if (contentLength > 0 && downloadedBytes == contentLength && startPoint + downloadedBytes == taskBean.fileSize) {
                            tempfile.renameTo(realfile)
                            taskBean.downloadState = TaskConfig.STATE_COMPLETED
                        } else {
                            taskBean.downloadState = TaskConfig.STATE_ERROR
                        }
                        for (callback in listeners()) {
                            callback.onProgress((downloadedBytes * 1.0f + startPoint) / taskBean.fileSize)
                        }
                    } catch (e: Exception) {
                        Log.e("DownLoadTask ", "error " + e)
                        taskBean.downloadState = TaskConfig.STATE_ERROR
                        isFailed = true
                    } finally {
                        try {
                            response?.body()?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            response?.errorBody()?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The task's state is saved on every outcome, including early returns and
                        // exceptions.
                        DownLoadDatabase.instance?.downloadDao()?.insert(taskBean)
                        // Exactly one of onSuccess or onFailure fires per run, and the listeners
                        // are cleared afterwards so none is called twice.
                        if (taskBean.isDownloadComplete && !isFailed) {
                            for (callback in listeners()) {
                                callback.onSuccess(taskBean)
                            }
                        } else {
                            // Setting isFailed here also makes canStart return false from now on.
                            isFailed = true
                            for (callback in listeners()) {
                                callback.onFailure()
                            }
                        }
                        isRunning = false
                        finished = true
                        synchronized(callbacks) { callbacks.clear() }
                        // Runs after the listeners have been cleared, so it gets only the index.
                        progressListener?.let { it(taskIndex) }
                    }
                }
                times.invokeOnCompletion {
                    // The cause is non-null only when the child ended by exception or
                    // cancellation. Here finished is left unchanged.
                    if (it != null) {
                        isFailed = true
                        isRunning = false
                        Log.e("DownLoadTask", "error invokeOnCompletion $it")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finished = true
            isFailed = true
            Log.e("DownLoadTask", "Exception " + taskBean.remotePath)
        }
    }

    companion object

}
