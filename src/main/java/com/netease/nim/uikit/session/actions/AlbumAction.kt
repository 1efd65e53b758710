/*
 * Input-panel action that opens a dialog of photo and video choices and hands whatever the user
 * picks to NimUIKit's personal chat delegate instead of sending it itself. onClick picks the
 * dialog mode from the cached login user's gender. Any value other than 2 opens mode 1 directly.
 * Gender 2 opens mode 2, first saving to DemoCache and showing a guide dialog when
 * readPersonalChatPaidMsg is not positive. In mode 2, a chat whose peer is not a service account
 * gets custom selector layouts and an extra quick-send entry. checkVideoFile and sendVideo
 * validate a local video file and send it as a video message built from the file's metadata.
 */
package com.netease.nim.uikit.session.actions

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.qualerix.library_utils.storage.StorageUtil
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.R
import com.netease.nim.uikit.addSensitiveVersion
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nim.uikit.common.ui.dialog.SendPaidMsgGuideDialog
import com.netease.nim.uikit.common.util.file.AttachmentStore
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.user.IUserCore
import java.io.File
import unnamed.ClickHandler
import unnamed.ClickUtils
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.ViewUtils

class AlbumAction(
    iconResId: Int = R.drawable.icon_pic_action,
    titleId: Int = R.string.picker_image_folder
) : BaseAction(iconResId, titleId) {

    /**
     * Returns true only for an existing file of at most 300 MB for which
     * StorageUtil.isInvalidVideoFile returns true. Each failure after the existence check shows
     * its own toast, while a missing file returns false without one.
     */
    private fun checkVideoFile(path: String?): Boolean {
        if (!AttachmentStore.isFileExist(path)) {
            return false
        }

        // 300 * 1024 gives 307,200 as an Int, and multiplying by 1024L makes the result a Long of
        // 314,572,800 bytes.
        val MAX_VIDEO_SIZE = 300 * 1024 * 1024L // max send video size 300MB
        val video = File(path)
        if (video.length() > MAX_VIDEO_SIZE) {
            // Dividing by 1,048,576 turns the limit back into whole megabytes, so the toast shows
            // 300.
            val formatMax = MAX_VIDEO_SIZE / (1024 * 1024)
            ToastUtils.showToast(
                1,
                ViewUtils.getFormattedString(
                    R.string.im_choose_video_file_size_too_large,
                    formatMax.toString()
                )
            )
            return false
        }

        // The check passes only when isInvalidVideoFile returns true, because its result is
        // negated here.
        if (!StorageUtil.isInvalidVideoFile(path)) {
            ToastUtils.showToastRes(
                R.string.im_choose_video,
                1
            )
            return false
        }
        return true
    }

    /**
     * 创建VideoPlayer
     */
    private fun getVideoMediaPlayer(file: File?): MediaPlayer? {
        var videoPlayer: MediaPlayer? = null
        try {
            // MediaPlayer.create returns null when it cannot prepare the source, and the catch
            // also turns exceptions into null, so callers must handle a null player.
            videoPlayer = MediaPlayer.create(activity, Uri.fromFile(file))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoPlayer
    }

    private fun sendVideo(videoFile: File, md5: String?) {
        val videoPlayer = getVideoMediaPlayer(videoFile)
        // A null player means no message is built or sent, and the user sees nothing.
        videoPlayer?.run {
            // The duration is the millisecond value reported by MediaPlayer. Width and height are
            // passed to createVideoMessage in that order.
            val duration = this.duration.toLong()
            val height = this.videoHeight
            val width = this.videoWidth
            val videoMessage = MessageBuilder.createVideoMessage(
                account,
                sessionType,
                videoFile,
                duration,
                width,
                height,
                md5
            )
            sendMessage(videoMessage.addSensitiveVersion())
        }
    }

    private fun showAlbumActionDialog(gender: Int) {
        // This is true only when a container exists and its account is one of the configured
        // service uids. Service chats never get the custom layouts or the quick-send entry.
        val isCustomUser =
            container != null &&
                RobotChecker.isAnyCustomerService(container.account)

        val alertDialog = CustomAlertDialog(activity)
        alertDialog.setTitle(activity.getString(R.string.picture_please_select))
        // 添加自定义选项
        alertDialog.addItem(
            activity.getString(R.string.input_panel_photo)
        ) {
            // The photo item opens the image selector. Picked images go to
            // personalChatDelegateSendImageGift along with the peer account, and the second
            // callback calls personalChatDelegateImageAndVideoSelectGift with null.
            ClickHandler.openImageSelector(
                activity,
                0,
                object : OnInjectLayoutResourceListener {
                    override fun getLayoutResourceId(context: Context?, resourceSource: Int): Int {
                        // 非客服会话且 gender 为 2 时使用自定义的图片选择布局
                        if (gender == 2 && !isCustomUser && 1 == resourceSource) {
                            return R.layout.fragment_custom_image_selector
                        }
                        // Returns 0 in every other case, including any resourceSource other than
                        // 1.
                        return 0
                    }
                },
                { list ->
                    if (NimUIKit.getPersonalChatDelegate() != null) {
                        NimUIKit.getPersonalChatDelegate()?.personalChatDelegateSendImageGift(
                            list,
                            account
                        )
                    }
                },
                {
                    NimUIKit.getPersonalChatDelegate()?.personalChatDelegateImageAndVideoSelectGift(
                        null
                    )
                },
                null,
                70
            )
        }

        alertDialog.addItem(
            activity.getString(R.string.input_panel_video)
        ) {
            // Uses the same gating as the photo item, but with the video selector, and
            // personalChatDelegateSendVideoGift receives the chosen media.
            ClickHandler.openVideoSelector(
                activity,
                object : OnInjectLayoutResourceListener {
                    override fun getLayoutResourceId(context: Context?, resourceSource: Int): Int {
                        // 非客服会话且 gender 为 2 时使用自定义的视频选择布局
                        if (gender == 2 && !isCustomUser && 1 == resourceSource) {
                            return R.layout.fragment_custom_video_selector
                        }
                        return 0
                    }
                },
                { media ->
                    NimUIKit.getPersonalChatDelegate()?.personalChatDelegateSendVideoGift(
                        media,
                        account
                    )
                },
                {
                    NimUIKit.getPersonalChatDelegate()?.personalChatDelegateImageAndVideoSelectGift(
                        null
                    )
                }
            )
        }

        // The quick-send entry is added after the photo and video items, and only in mode 2 for a
        // chat whose peer is not a service account.
        if (gender == 2 && !isCustomUser) {
            alertDialog.addItem(
                activity.getString(R.string.quick_send)
            ) {
                NimUIKit.getPersonalChatDelegate()?.personalChatDelegatePaidMsgHistory()
            }
        }
        alertDialog.show()
    }

    override fun onClick() {
        // Taps that ClickUtils judges to be fast double clicks are ignored.
        if (!ClickUtils.isFastDoubleClick()) {
            val cacheLoginUserInfo = ServiceLocator.getCore(IUserCore::class.java)?.cacheLoginUserInfo
            // A missing core or cached user is treated the same as a gender other than 2, which
            // gives mode 1.
            if (cacheLoginUserInfo == null || cacheLoginUserInfo.gender != 2) {
                showAlbumActionDialog(1)
            } else {
                if (DemoCache.readPersonalChatPaidMsg() > 0) {
                    showAlbumActionDialog(2)
                } else {
                    // The value is saved before the guide dialog is shown, and on this path the
                    // album dialog opens only from the guide's callback.
                    DemoCache.savePersonalChatPaidMsg()
                    SendPaidMsgGuideDialog.show(
                        activity,
                        true
                    ) { showAlbumActionDialog(2) }
                    // The listener is called only on this guide path, and only when it is set.
                    NimUIKit._mCheckUserBlacklistListener?.onHealthLevelChange()
                }
            }
        }
    }
}
