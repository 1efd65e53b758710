/*
 * Handles success for one sticker download. It finds the tracked StickerInfo, stores the
 * downloaded path on it and on its effect, and reports success to StickerFileManager.
 */
package com.pelridor.xchat_core.manager.sticker

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import com.pelridor.xchat_framework.http_image.http.ResultInfo

internal class FileDownloadListener constructor(private val fileUrl: String) :
    ResponseListener<ResultInfo>() {
    override fun onResponse(response: ResultInfo?) {
        LogUtil.d("StickerFileManager", "fileDownloadDoWork >> fileUrl download success $response")
        // Prefers the URL the response reports. If no entry in the map matches, nothing is updated
        // or reported.
        val url = response?.downloadUrl ?: fileUrl
        val sticker = StickerFileManager._downloadArray[url]
        sticker?.let {
            it.progress = 0
            it.isDownloading = false
            it.localFilePath = response?.result
            val effect = it.effect
            effect?.bundlePath = response?.result
            StickerFileManager.processDownloadResult(it, true)
        }
    }
}
