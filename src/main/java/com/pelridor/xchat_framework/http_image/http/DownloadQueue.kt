package com.pelridor.xchat_framework.http_image.http

import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.DownloadProgress
import unnamed.DownloadProgressListener
import unnamed.ErrorListener
import unnamed.HttpResponseData

/**
 * The download queue of the resource managers (gift effects, gift voices, stickers, room music):
 * each file is fetched on a worker into a temporary file beside its target and renamed when
 * complete, so a broken download never leaves a file that looks finished. Answers come on the
 * main thread: progress while reading, then the saved path or the failure.
 */
object DownloadQueue {

    private val client = OkHttpClient()
    private val executor = Executors.newFixedThreadPool(3)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun enqueueDownload(
        url: String,
        path: String,
        listener: ResponseListener<in ResultInfo>,
        errorListener: ErrorListener,
        progressListener: DownloadProgressListener?,
    ) {
        executor.execute {
            val target = File(path)
            val temp = File(path + ".tmp")
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        val error = RequestError(HttpResponseData(url, response.code))
                        mainHandler.post { errorListener.onError(error) }
                        return@execute
                    }
                    target.parentFile?.mkdirs()
                    val total = body.contentLength()
                    var current = 0L
                    body.byteStream().use { input ->
                        temp.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                current += read
                                if (progressListener != null) {
                                    val progress = DownloadProgress(url, current, total)
                                    mainHandler.post { progressListener.onProgress(progress) }
                                }
                            }
                        }
                    }
                    if (!temp.renameTo(target)) throw java.io.IOException("cannot move the download to $path")
                    mainHandler.post { listener.onResponse(ResultInfo(url, path)) }
                }
            } catch (e: Exception) {
                temp.delete()
                val error = RequestError(HttpResponseData(url, 0), e)
                mainHandler.post { errorListener.onError(error) }
            }
        }
    }
}
