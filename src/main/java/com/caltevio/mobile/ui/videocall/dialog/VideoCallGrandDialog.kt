/*
 * Shows the incoming video-call prompt, with the caller's avatar, level badge, nick, optional
 * price, a tip badge, and accept and reject buttons. Every outcome goes back through onAccept as a
 * number: 0 once both permissions are granted, 1 on reject, and 2 when the countdown in
 * runAnswerCountdown runs out. onCreate binds the views lazily through bindingDelegate. It then
 * starts the countdown in the host's lifecycle scope and keeps it in loadJob, so reject and
 * cancelAndDismiss can stop it. If the dialog's context is not the activity in front, the call is
 * shown again there and this instance closes; onReady receives this dialog at the end of onCreate
 * in both cases.
 */
package com.caltevio.mobile.ui.videocall.dialog

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permissions.PermissionCallback
import permissions.PermissionRequester
import unnamed.ActivityStack
import unnamed.BasePopupDialog
import unnamed.GlideImageLoader
import unnamed.VideoCallGrandBinding
import unnamed.ViewUtils

@Suppress("DEPRECATION")
class VideoCallGrandDialog(
    activity: FragmentActivity,
    val callInfo: VideoCallInfo,
    val onAccept: (Any) -> Unit,
    val onReady: (Any) -> Unit
) : BasePopupDialog(activity) {

    companion object {
        const val DEFAULT_FLAG = 0

        /** Builds the incoming-call dialog for the activity and shows it (the call handler's path and the hand-over below). */
        @JvmStatic
        fun show(activity: FragmentActivity, info: VideoCallInfo, onAccept: (Any) -> Unit, onReady: (Any) -> Unit): VideoCallGrandDialog =
            VideoCallGrandDialog(activity, info, onAccept, onReady).apply { show() }
    }

    /**
     * Binds root_layout only on the first read of binding, so the lookup happens in onCreate after
     * super.onCreate rather than at construction.
     */
    val bindingDelegate = lazy { VideoCallGrandBinding.bind(findViewById(R.id.root_layout)) }
    /**
     * Holds the countdown coroutine and is null when the context has no lifecycle scope. Reject
     * and cancelAndDismiss both cancel it, so a closed dialog does not go on to report the timeout
     * result 2.
     */
    var loadJob: Job? = null

    private val binding: VideoCallGrandBinding
        get() = bindingDelegate.value

    /**
     * Stops the countdown before dismissing; the hand-over to another activity closes this
     * instance through here.
     */
    fun cancelAndDismiss() {
        loadJob?.cancel(null)
        dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_video_call_grand

    override fun onCreate() {
        super.onCreate()

        val binding = this.binding

        val imgUserAvatar = binding.imgUserAvatar
        val ivUserLevel = binding.ivUserLevel
        val btnTips = binding.btnTips

        val info = callInfo

        GlideImageLoader.loadImageWithCurrentDrawable(imgUserAvatar, info.avatar)

        // The load job starts only when the context is a LifecycleOwner; otherwise loadJob stays
        // null and cancelAndDismiss just dismisses.
        loadJob = (context as? LifecycleOwner)?.let {
            it.lifecycleScope.launch {
                runAnswerCountdown(this@VideoCallGrandDialog, binding)
            }
        }

        // New-master calls show the per-minute price label, and all other calls show the free-card
        // label.
        binding.tvPriceUnit.text =
            ViewUtils.getString(if (info.isNewMasterCheck) R.string.price_min else R.string.min_from_free_card)

        val lv = info.lv
        // The level badge is hidden when there is no level or when its picture URL is null or
        // empty; for a present level the load is still attempted before that check.
        if (lv != null) {
            GlideImageLoader.loadImageWithCurrentDrawable(ivUserLevel, lv.getLevelPic())
            if (lv.getLevelPic().isNullOrEmpty()) {
                ivUserLevel.visibility = View.GONE
            }
        } else {
            ivUserLevel.visibility = View.GONE
        }

        // Line breaks are stripped so the nick stays on one line, and a null nick shows as empty
        // text.
        binding.tvNick.text = info.nick?.replace("\n", "") ?: ""

        // The price row is only switched to visible for a positive price; at zero or below it
        // keeps the visibility the layout gives it.
        if (info.price > 0) {
            binding.llPrice.visibility = View.VISIBLE
            binding.tvPrice.text = info.price.toString()
        }

        ViewUtils.setOnClickDebounced(binding.btnAccept) {
            // Camera and microphone are asked for together; the call is accepted (0 to onAccept)
            // once both are granted, and a denial leaves the dialog up to answer again.
            (context as? FragmentActivity)?.let { host ->
                PermissionRequester.with(host)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .request(object : PermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            if (allGranted) onAccept(0)
                        }
                    })
            }
            LogUtil.i("VideoCallBusinessHandler", "->VideoCallGrandDialog->accepted the call by self")
        }
        // Reject reports 1 before closing, then cancels the countdown so the timeout branch cannot
        // also report 2.
        ViewUtils.setOnClickDebounced(binding.btnReject) {
            LogUtil.i("VideoCallBusinessHandler", "->VideoCallGrandDialog->rejected the call by self")
            onAccept(1)
            dismiss()
            loadJob?.cancel(null)
        }

        when {
            // The repeat check comes first, so a call flagged as both repeat and new-user shows
            // only the repeat tip.
            info.isRepeatCall -> {
                btnTips.visibility = View.VISIBLE
                btnTips.text = ViewUtils.getString(R.string.repeat_call)
                resources.getIntArray(R.array.gradient_gift_menu_btn_bg)
                btnTips.helper.setBackgroundColorNormalArray(resources.getIntArray(R.array.dialog_video_call_tip_repeat_call_color))
            }

            info.isNewUserCall -> {
                btnTips.visibility = View.VISIBLE
                btnTips.text = ViewUtils.getString(R.string.new_user_call)
                btnTips.helper.setBackgroundColorNormalArray(resources.getIntArray(R.array.dialog_video_call_tip_new_user_color))
            }

            else -> btnTips.visibility = View.GONE
        }

        // Hand the call over to the activity in front if this dialog was created for another one
        if (context != ActivityStack.getInstance().getCurrentActivity()) {
            (ActivityStack.getInstance().getCurrentActivity() as? FragmentActivity)?.let { currentActivity ->
                show(currentActivity, info, onAccept, onReady)
            } ?: VideoCallBusinessHandler.getInstance().resetState(false)
            cancelAndDismiss()
        }

        // Runs after the hand-over check in every case, including when this instance has just been
        // dismissed in favour of a new dialog.
        onReady(this)

        val pageName = context.javaClass.simpleName
        val currentActivityName = ActivityStack.getInstance().getCurrentActivity()?.javaClass?.simpleName
        LogUtil.i(
            "VideoCallGrandDialog",
            "pageName=$pageName currentActivityName=$currentActivityName"
        )
    }
}

/**
 * The answer countdown on the accept button: popupTime seconds (10 when unset); at zero the dialog
 * closes and the call counts as timed out (2 to onAccept).
 */
private suspend fun runAnswerCountdown(dialog: VideoCallGrandDialog, binding: VideoCallGrandBinding) {
    // A popupTime of 0 or less falls back to 10 seconds. Example: popupTime 3 shows 3, 2, 1, 0
    // with a one-second pause after each of the first three, then dismisses and reports 2 after
    // about three seconds.
    val countdownTime = if (dialog.callInfo.popupTime > 0) dialog.callInfo.popupTime else 10
    for (left in countdownTime downTo 0) {
        binding.btnAccept.text = dialog.context.getString(R.string.agree_s, left.toString())
        if (left > 0) {
            delay(1000)
        } else {
            LogUtil.i("VideoCallBusinessHandler", "->VideoCallGrandDialog->the call time out")
            // Dismiss runs before onAccept(2), so the dialog is already closing by the time the
            // timeout result is handled.
            dialog.dismiss()
            dialog.onAccept(2)
        }
    }
}
