/*
 * Shows an incoming match-call prompt with the caller's avatar, the price and an accept countdown.
 * It reports the outcome through block as a code: 0 when the call is accepted and camera and audio
 * permissions are granted, 1 when it is rejected, and 2 when it times out. countdownJob holds the
 * countdown coroutine, and each exit path cancels it. If the dialog was created on an activity
 * that is no longer in front, it shows a copy on the front activity and closes itself. reBlock
 * hands each created dialog to the caller, which can later call cancelCountdownAndDismiss.
 */
package com.caltevio.mobile.ui.match.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import unnamed.BasePopupDialog
import com.caltevio.mobile.ui.videocall.CallStateHelper
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.ruffian.library.widget.RTextView
import unnamed.DialogVideoCallMatchBinding
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import unnamed.GlideImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.caltevio.mobile.base.dialog.DialogHelper
import unnamed.ActivityStack
import permissions.PermissionCallback
import permissions.PermissionRequester

@SuppressLint("ViewConstructor")
class VideoCallMatchDialog(
    context: Context,
    private val videoCallInfo: VideoCallInfo,
    private val block: ((Int) -> Unit),
    private val reBlock: (VideoCallMatchDialog) -> Unit
) : BasePopupDialog(context) {

    companion object {
        fun show(
            context: Context,
            videoCallInfo: VideoCallInfo,
            block: (Int) -> Unit,
            reBlock: (VideoCallMatchDialog) -> Unit
        ): VideoCallMatchDialog {
            val r = VideoCallMatchDialog(context, videoCallInfo, block, reBlock)
            // Neither the back key nor a touch outside closes it: the call must be answered.
            DialogHelper.show(context, r, false, false)
            return r
        }
    }

    private val binding by lazy { DialogVideoCallMatchBinding.bind(findViewById(com.caltevio.mobile.R.id.root_layout)) }
    override fun getImplLayoutId(): Int = com.caltevio.mobile.R.layout.dialog_video_call_match

    override fun onCreate() {
        super.onCreate()

        GlideImageLoader.loadImageWithCurrentDrawable(binding.ivAvatar, videoCallInfo.avatar)

        // The countdown only starts when the context is a LifecycleOwner. Otherwise countdownJob
        // stays null and the dialog never times out on its own. Launching in lifecycleScope ties
        // the coroutine to that activity's lifecycle.
        countdownJob = (context as? LifecycleOwner)?.let { lifecycle ->
            lifecycle.lifecycleScope.launch {
                // A popupTime of zero or below falls back to 10 seconds.
                val countdownTime = if (videoCallInfo.popupTime > 0) {
                    videoCallInfo.popupTime
                } else {
                    10
                }
                
                binding.tvAgreeCountdown.text = getString(
                    com.caltevio.mobile.R.string.agree_s, countdownTime
                )

                (countdownTime downTo 0).asFlow()
                    .onEach {
                        // The delay runs before each value is shown. With countdownTime 10, the
                        // label shows 10 at once, shows 10 again after 1 s, then 9, and reaches 0
                        // after 11 s.
                        delay(1000)
                    }
                    .collect {
                        binding.tvAgreeCountdown.text = getString(
                            com.caltevio.mobile.R.string.agree_s, it.toString()
                        )
                        // At zero the dialog closes first and then reports code 2.
                        if (it == 0) {
                            LogUtil.i(VideoCallBusinessHandler.TAG, "->VideoCallMatchDialog->the call time out")
                            dismiss()
                            block(2)
                        }
                    }
            }
        }

        binding.tvPrice.text = videoCallInfo.price.toString()
        binding.btnAccept.clickSkip {
            LogUtil.i(VideoCallBusinessHandler.TAG, "->VideoCallMatchDialog->accepted the call by self")
            // Code 0 is only sent once both permissions are granted. A partial grant or a denial
            // shows a toast and leaves the dialog open with the countdown still running.
            PermissionRequester
                .with(context as FragmentActivity)
                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .request(object : PermissionCallback {
                    override fun onGranted(granted: List<String>, all: Boolean) {
                        if (all) {
                            // all is true only when every requested permission was granted.
                            onPermissionGranted(this@VideoCallMatchDialog)
                        } else {
                            toast(getString(com.caltevio.mobile.R.string.grand_camera_audio_permission))
                        }
                    }

                    override fun onDenied(denied: List<String>, never: Boolean) {
                        toast(getString(com.caltevio.mobile.R.string.grand_camera_audio_permission))
                    }
                })
        }
        binding.btnReject.clickSkip {
            LogUtil.i(VideoCallBusinessHandler.TAG, "->VideoCallMatchDialog->rejected the call by self")
            // Code 1 is reported before the dialog closes and the countdown is cancelled.
            block(1)
            dismiss()
            countdownJob?.cancel()
        }
        
        // A repeat call takes precedence over a new-user call when both flags are set.
        if (videoCallInfo.isRepeatCall) {
            binding.tvCallTip.visible()
            binding.tvCallTip.text = getString(com.caltevio.mobile.R.string.repeat_call)
            resources.getIntArray(com.caltevio.mobile.R.array.gradient_gift_menu_btn_bg)
            (binding.tvCallTip as RTextView).helper.setBackgroundColorNormalArray(
                resources.getIntArray(com.caltevio.mobile.R.array.dialog_video_call_tip_repeat_call_color)
            )
        } else if (videoCallInfo.isNewUserCall) {
            binding.tvCallTip.visible()
            binding.tvCallTip.text = getString(com.caltevio.mobile.R.string.new_user_call)
            (binding.tvCallTip as RTextView).helper.setBackgroundColorNormalArray(
                resources.getIntArray(com.caltevio.mobile.R.array.dialog_video_call_tip_new_user_color)
            )
        } else {
            binding.tvCallTip.gone()
        }
        // The context this dialog was built with is compared with the activity currently in front.
        if (context != ActivityStack.stack().currentActivity()) {
            // Show the dialog again on the activity in front instead of this one
            ActivityStack.stack()
                .currentActivity()
                ?.run {
                    // A new dialog with the same info and callbacks is shown on the front
                    // activity. When there is no current activity, the call state is reset
                    // instead.
                    show(this, videoCallInfo, block, reBlock)
                } ?: CallStateHelper.reset()
            dismiss()
            countdownJob?.cancel()
        }

        // This runs on every path through onCreate, including the path that has just dismissed
        // this dialog.
        reBlock(this)
        LogUtil.i(
            "VideoCallMatchDialog",
            "pageName=${context::class.java.simpleName} currentActivityName=${ActivityStack.stack().currentActivity()?.let { it::class.java.simpleName }}"
        )
    }

    /**
     * run makes the dialog the receiver for the calls inside. The trailing Unit keeps the
     * function's return type as Unit.
     */
    private fun onPermissionGranted(dialog: VideoCallMatchDialog) = dialog.run {
        block(0)
        dismiss()
        countdownJob?.cancel()
        Unit
    }
    
    /**
     * Set in onCreate. It is null before then, and it stays null when the context is not a
     * LifecycleOwner.
     */
    private var countdownJob: kotlinx.coroutines.Job? = null

    /**
     * Closes the dialog without calling block, so no result code is reported.
     */
    fun cancelCountdownAndDismiss() {
        countdownJob?.cancel()
        dismiss()
    }
}
