/*
 * Validates a local video, copies it into app video storage under its content MD5, reads its
 * duration and size with a MediaPlayer, and hands them to a caller's block. sendVideoMsg is the
 * entry point, and checkVideoFile and getVideoMediaPlayer guard its steps. Any failure returns
 * without calling the block.
 */
package com.netease.nim.uikit.session.helper

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.util.file.AttachmentStore
import com.netease.nim.uikit.common.util.file.FileUtil
import com.netease.nim.uikit.common.util.string.MD5
import com.netease.nim.uikit.common.util.string.StringUtil
import unnamed.ToastUtils
import unnamed.ViewUtils.getString
import java.io.File

object SendVideoHelper {
    /**
     * 检查视频文件是否达到要求
     */
    private fun checkVideoFile(filePath: String): Boolean {
        if (!AttachmentStore.isFileExist(filePath)) {
            return false
        }
        // The size limit below is 300L * 1024 * 1024 = 314,572,800 bytes, and a file of exactly
        // that size passes.
        val file = File(filePath)
        // 300 MB limit
        if (file.length() > 300L * 1024 * 1024) {
            ToastUtils.showToast(
                1, getString(
                    R.string.im_choose_video_file_size_too_large, "300"
                )
            )
            return false
        }
        // Continues only when isInvalidVideoFile returns true; otherwise it shows the choose-video
        // toast.
        if (!StorageUtil.isInvalidVideoFile(filePath)) {
            ToastUtils.showToastRes(R.string.im_choose_video, 1)
            return false
        }
        return true
    }

    /**
     * 获取视频播放器实体
     */
    private fun getVideoMediaPlayer(context: Context, file: File): MediaPlayer? {
        // Both a null from MediaPlayer.create and a thrown exception yield null.
        return try {
            MediaPlayer.create(context, Uri.fromFile(file))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun sendVideoMsg(
        context: Context,
        filePath: String,
        block: (duration: Long, width: Int, height: Int, file: File, md5: String) -> Unit
    ) {

        // The empty check runs first, so checkVideoFile never sees an empty path.
        if (StringUtil.isEmpty(filePath) || !checkVideoFile(filePath)) {
            return
        }

        //本地复制一份
        val md5 = MD5.getStreamMD5(filePath)
        // The copy is named by the content MD5 plus the original extension, so identical videos
        // map to the same path.
        val md5FilePath = StorageUtil.getWritePath("$md5.${FileUtil.getExtensionName(filePath)}", StorageType.TYPE_VIDEO)
        if (AttachmentStore.copy(filePath, md5FilePath) == -1L) {
            ToastUtils.showToast(1, getString(R.string.video_exception))
            return
        }
        val file = File(md5FilePath)
        // A null player ends the send with no toast and leaves the copy in place.
        val mediaPlayer = getVideoMediaPlayer(context, file) ?: return
        val duration = mediaPlayer.duration.toLong()
        // The height goes first: every caller hands these on to a message builder that takes the
        // height before the width.
        val width = mediaPlayer.videoHeight
        val height = mediaPlayer.videoWidth
        mediaPlayer.release()
        // Reached only after every check succeeds; duration is in milliseconds, as MediaPlayer
        // reports it.
        block(duration, width, height, file, md5)
    }
}
