/*
 * Shows a face-check warning whose mm:ss countdown starts from durationMs. show() builds it with
 * back-press and outside-touch cancelling off. onCreate draws the first text and launches a
 * coroutine that redraws once a second. The close button and the countdown's end each report
 * through callback and then call dismiss(), which also cancels the countdown job.
 */
package com.caltevio.mobile.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseDialog
import com.pelridor.erban.databinding.DialogRoomLiveFaceCheckWaringBinding
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.res.spanColor
import com.pelridor.xchat_core.ext.res.spanStringColor
import unnamed.TimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import popup.DialogBuilders

/**
 * 直播间检测人脸提示区域
 * 倒计时结束后以 true 回调并关闭；点击关闭按钮以 false 回调并关闭
 */
@SuppressLint("ViewConstructor")
class LiveFaceCheckWaringDialog(
    context: Context,
    private var durationMs: Long,
    private val callback: (isTimeout: Boolean) -> Unit
) :
    BaseDialog(context) {

    /**
     * Set only when context is a LifecycleOwner; otherwise no countdown runs and callback(true) is
     * never reached.
     */
    private var countDownJob: Job? = null

    /**
     * Lazy, so the lookup of root_layout is deferred until first use in onCreate, once the layout
     * from getImplLayoutId is in place.
     */
    private val binding: DialogRoomLiveFaceCheckWaringBinding by lazy {
        DialogRoomLiveFaceCheckWaringBinding.bind(findViewById(R.id.root_layout))
    }

    /**
     * Cancelling here means a close-button dismiss stops the pending timeout, so callback(true)
     * cannot follow callback(false).
     */
    override fun dismiss() {
        countDownJob?.cancel()
        super.dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_live_face_check_waring
    }

    override fun onCreate() {
        super.onCreate()
        val totalMs = durationMs.toInt()
        // Whole seconds, truncated: 90500 ms gives 90, and the minute argument is 1 (90 / 60).
        val second = totalMs / 1000
        binding.btnClose.click {
            callback(false)
            dismiss()
        }
        val time = "(${TimeUtils.secToTime(second)})"
        binding.tvContent.text = R.string.face_check_waring.getString(second / 60, time)
        binding.tvContent.spanColor(time, R.color.color_ff8737ff)
        countDownJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // Each pass waits one second and then redraws with i split into minutes and seconds,
            // e.g. i = 75 gives unitFormat(1) and unitFormat(15); the minute argument stays at its
            // starting value.
            for (i in second downTo 0) {
                delay(1000)
                val cnt = "(${TimeUtils.unitFormat(i / 60)}:${TimeUtils.unitFormat(i % 60)})"
                binding.tvContent.text = R.string.face_check_waring.getString(second / 60, cnt)
                    .spanStringColor(content = cnt, spanColor = R.color.color_ff8737ff)
                // This is the timeout path: it reports true, then dismiss() cancels this same job
                // on its last pass.
                if (i == 0) {
                    callback(true)
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Returns the dialog so the caller can dismiss it early.
         */
        fun show(context: Context, durationMs: Long, block: (isTimeout: Boolean) -> Unit):
                LiveFaceCheckWaringDialog {
            val dialog = LiveFaceCheckWaringDialog(context, durationMs, block)
            DialogBuilders.Builder(context).cancel(false).canceledOnTouchOutside(false).custom(dialog).show()
            return dialog
        }
    }

}
