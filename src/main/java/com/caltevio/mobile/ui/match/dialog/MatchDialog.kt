/*
 * Shows an incoming video-call match with the caller's avatar, price and tip, and a countdown. The
 * caller is told the result through onMatchChosen: 0 for accepted, 1 for rejected, and 2 when the
 * countdown runs out. onCreate starts launchMatchFlow in the owner's lifecycle scope and keeps it
 * in job; every way of closing the dialog cancels or ends that job so that only one result is
 * reported. When the dialog was built for an activity that is no longer on top, it hands the same
 * call info and callbacks to RouteUtils for the top activity and closes itself.
 */
package com.caltevio.mobile.ui.match.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.videocall.CallStateHelper
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityStack
import unnamed.ActivityUtils
import com.caltevio.mobile.base.dialog.BaseDialog
import unnamed.DialogVideoCallMatchBinding
import unnamed.GlideImageLoader
import unnamed.ToastUtils
import permissions.PermissionCallback
import permissions.PermissionRequester
import unnamed.RouteUtils
import unnamed.ViewUtils

class MatchDialog(
    activity: FragmentActivity,
    val videoCallInfo: VideoCallInfo,
    val onMatchChosen: (Int) -> Unit,
    val onDialogReady: (MatchDialog) -> Unit
) : BaseDialog(activity) {

    /**
     * Holds the countdown coroutine. It stays null, and no countdown runs, when the context is not
     * a LifecycleOwner.
     */
    var job: Job? = null

    private val viewBinding: DialogVideoCallMatchBinding by lazy { DialogVideoCallMatchBinding.bind(findViewById(R.id.root_layout)) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_call_match
    }

    override fun onCreate() {
        super.onCreate()

        val ivAvatar = viewBinding.ivAvatar
        val tvPrice = viewBinding.tvPrice
        val tvTip = viewBinding.tvTip

        GlideImageLoader.loadImageWithCurrentDrawable(ivAvatar, videoCallInfo.avatar)

        // The coroutine is tied to the activity's lifecycle, so it also stops when that activity
        // is destroyed.
        job = (context as? LifecycleOwner)?.lifecycleScope?.launch {
            launchMatchFlow(
                this@MatchDialog,
                viewBinding
            )
        }

        if (videoCallInfo.isAdvMatch) {
            viewBinding.advMatchView.visibility = View.VISIBLE
            // A non-positive durationSec falls back to 30 seconds; blockGold wins over price when
            // it is positive, so blockGold 0 with price 50 shows 50 for 30 seconds.
            val duration = if (videoCallInfo.durationSec > 0) videoCallInfo.durationSec else 30
            val price = if (videoCallInfo.blockGold > 0) {
                videoCallInfo.blockGold
            } else {
                videoCallInfo.price
            }
            var priceString = ActivityUtils.formatCallPrice(duration, price)
            if (videoCallInfo.hasNextPrice()) {
                // The follow-on price prefers nextGold, then price, then the first block's price;
                // for example nextGold 0 and price 40 give 40 for nextSec seconds after the first
                // block.
                val nextPrice = if (videoCallInfo.nextGold > 0) {
                    videoCallInfo.nextGold
                } else if (videoCallInfo.price > 0) {
                    videoCallInfo.price
                } else {
                    price
                }
                priceString = context.getString(
                    R.string.call_price_then_format,
                    priceString,
                    ActivityUtils.formatCallPrice(videoCallInfo.nextSec, nextPrice)
                )
            }
            tvPrice.text = ActivityUtils.buildCoinText(
                context,
                priceString
            )
        } else {
            viewBinding.advMatchView.visibility = View.GONE
            // "\uFFFC" marks where the coin icon is placed.
            tvPrice.text = ActivityUtils.buildCoinText(
                context,
                ActivityUtils.formatAmount(videoCallInfo.price) + "\uFFFC" + ViewUtils.getString(
                    R.string.chat_price
                )
            )
        }

        // Rejecting reports 1 before the dialog closes, then the match flow stops.
        ViewUtils.setSafeClickListener(viewBinding.btnCancel) {
            LogUtil.i("VideoCallBusinessHandler", "->VideoCallMatchDialog->rejected the call by self")
            // The result is reported before the dialog closes. Cancelling the job afterwards keeps
            // the countdown from also reporting 2.
            onMatchChosen(1)
            dismiss()
            job?.cancel()
        }

        // Accepting needs the camera and the microphone; only with both is 0 reported.
        ViewUtils.setSafeClickListener(viewBinding.btnAccept) {
            LogUtil.i("VideoCallBusinessHandler", "->VideoCallMatchDialog->accepted the call by self")
            PermissionRequester.with(context as FragmentActivity)
                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .request(object : PermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // With only one of the two permissions granted, the dialog stays open and
                        // the countdown keeps running.
                        if (!allGranted) {
                            ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission))
                            return
                        }
                        onMatchChosen(0)
                        dismiss()
                        job?.cancel()
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission))
                    }
                })
        }

        if (videoCallInfo.isRepeatCall) {
            tvTip.visibility = View.VISIBLE
            tvTip.text = ViewUtils.getString(R.string.repeat_call)

            resources.getIntArray(R.array.gradient_gift_menu_btn_bg)

            tvTip.helper.setBackgroundColorNormalArray(
                resources.getIntArray(R.array.dialog_video_call_tip_repeat_call_color)
            )
        } else {
            if (videoCallInfo.isNewUserCall) {
                tvTip.visibility = View.VISIBLE
                tvTip.text = ViewUtils.getString(R.string.new_user_call)
                tvTip.helper.setBackgroundColorNormalArray(
                    resources.getIntArray(R.array.dialog_video_call_tip_new_user_color)
                )
            } else {
                tvTip.visibility = View.GONE
            }
        }

        val context = context
        // Hand the call over to the current activity when this dialog was created elsewhere.
        if (context != ActivityStack.getInstance().topActivity()) {
            val currentActivity = ActivityStack.getInstance().topActivity() as? FragmentActivity
            if (currentActivity != null) {
                RouteUtils.showMatchDialog(
                    currentActivity,
                    videoCallInfo,
                    onMatchChosen,
                    onDialogReady
                )
            } else {
                // With no FragmentActivity on top, the call cannot be shown anywhere, so the call
                // state is reset instead.
                CallStateHelper.reset()
            }
            job?.cancel()
            dismiss()
        }

        onDialogReady(this)

        val simpleName = context.javaClass.simpleName
        val currentActivity = ActivityStack.getInstance().topActivity()
        LogUtil.i(
            "VideoCallMatchDialog",
            "pageName=" + simpleName + " currentActivityName=" + (currentActivity?.javaClass?.simpleName)
        )
    }

    /**
     * Cancels first so the countdown cannot fire its timeout while the dialog is closing.
     */
    fun cancelAndDismiss() {
        job?.cancel()
        dismiss()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/**
 * The match's answer countdown: popupTime seconds (10 when unset), shown on the agree button; at zero
 * the dialog closes and the call counts as timed out (2).
 */
private suspend fun launchMatchFlow(dialog: MatchDialog, binding: DialogVideoCallMatchBinding) {
    // A non-positive popupTime falls back to 10 seconds.
    val countdownTime = if (dialog.videoCallInfo.popupTime > 0) dialog.videoCallInfo.popupTime else 10
    // With popupTime 3, the label shows 3, 2, 1 and 0 with one-second delays between them, so the
    // timeout is reached after about 3 seconds.
    for (left in countdownTime downTo 0) {
        binding.tvAgreeCountdown.text = dialog.context.getString(R.string.agree_s, left.toString())
        if (left > 0) {
            delay(1000)
        } else {
            LogUtil.i("VideoCallBusinessHandler", "->VideoCallMatchDialog->the call time out")
            // Unlike reject and accept, timeout closes the dialog before it reports its result.
            dialog.dismiss()
            dialog.onMatchChosen(2)
        }
    }
}
