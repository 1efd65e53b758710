/*
 * Asks the user to rate the app in two stages inside a queued dialog. It first shows a prompt with
 * open-store and not-now buttons; tapping the rating view swaps to a feedback form whose send
 * button updateSubmitState enables as the text watcher fires. It stores the queue ticket it is
 * handed and completes it on the dismiss and destroy paths, each dismiss path also clearing
 * isEvaluateShowing.
 */
package com.caltevio.mobile.ui.home.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.utils.EvaluateHelper
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueTask
import com.pelridor.erban.databinding.DialogAppEvaluateBinding
import unnamed.ScreenUtils
import unnamed.onSafeClick

class EvaluateAppDialog : DialogFragment(), DialogQueueTask {

    companion object {
        /**
         * Shared across instances; every dismiss path in this class sets it back to false.
         */
        var isEvaluateShowing = false
    }

    /**
     * Handed in by onQueueTicket and completed at most once through releaseTicket.
     */
    private var ticket: DialogQueueManager.QueueTicket? = null
    private lateinit var binding: DialogAppEvaluateBinding

    private var dismissAfterUserClicked = false

    fun updateSubmitState() {
        // Elvis binds tighter than >, so this is (trimmed length or 0) > 3: "abcd" enables the
        // button, while "  ab  " trims to 2 and leaves it disabled at half alpha.
        val hasText = binding.bletInput.text?.toString()?.trim()?.length ?: 0 > 3
        binding.tvSendFeedback.isEnabled = hasText
        binding.tvSendFeedback.alpha = if (hasText) 1f else 0.5f
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSubmitState()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EvaluateHelper.reportPopupCount()
        dialog?.run {
            window?.apply {
                setWindowAnimations(0)
                attributes = attributes.also {
                    // Width is the screen width less 56dp, so 1080px at 3x density gives 1080 -
                    // 168 = 912px; height wraps the content.
                    it.width = ScreenUtils.getScreenWidth(requireActivity()) - ScreenUtils.dp2px(requireActivity(), 56f)
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.gravity = Gravity.CENTER
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        // Initial prompt state; the rating click below switches to the feedback state, and its
        // visibility sets must stay the mirror of these.
        binding.ivTop.setImageResource(R.drawable.ic_app_evaluate_bg1)
        binding.tvTitle.setText(R.string.how_was_your_experience)
        binding.tvTips.visibility = View.VISIBLE
        binding.bltvOpenGp.visibility = View.VISIBLE
        binding.bltvNotNow.visibility = View.VISIBLE
        binding.clDiff.visibility = View.GONE
        binding.bletInput.visibility = View.GONE
        binding.tvSendFeedback.visibility = View.GONE
        binding.arbEvaluate.onSafeClick {
            // 处理图片被点击
            run {
                binding.ivTop.setImageResource(R.drawable.ic_app_evaluate_bg2)
                binding.tvTitle.setText(R.string.how_do_you_liked_it)
                binding.tvTips.visibility = View.GONE
                binding.bltvOpenGp.visibility = View.GONE
                binding.bltvNotNow.visibility = View.GONE
                binding.clDiff.visibility = View.GONE
                binding.bletInput.visibility = View.VISIBLE
                binding.tvSendFeedback.visibility = View.VISIBLE
                // Sets the send button from whatever text is already in the input when the form
                // appears.
                updateSubmitState()
            }
        }
        binding.bltvOpenGp.onSafeClick {
            // Both this and sending feedback record the evaluation through EvaluateHelper; not-now
            // only dismisses.
            EvaluateHelper.setEvaluate()
            dismiss()
        }

        binding.bltvNotNow.onSafeClick {
            // 处理标签的点击
            dismiss()
        }

        binding.tvSendFeedback.onSafeClick {
            EvaluateHelper.setEvaluate()
            dismiss()
        }

        // 设置文本变化监听器
        binding.bletInput.addTextChangedListener(textWatcher)

        // 在初始化时更新按钮状态
        updateSubmitState()
    }

    override fun onDestroyView() {
        LogUtil.d(
            "EvaluateAppDialog",
            "onDestroyView dismissAfterUserClicked:$dismissAfterUserClicked"
        )
        // Guards the case where the view was never inflated, since binding is lateinit.
        if (this::binding.isInitialized) {
            binding.bletInput.removeTextChangedListener(textWatcher)
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        isEvaluateShowing = false
        super.onDismiss(dialog)
        // Cancels by back press or outside touch reach here rather than through dismiss(), so the
        // ticket is completed here too.
        releaseTicket()
    }


    /**
     * 进等待弹窗队列，等待自己的位置拿到展示权
     */
    override fun onQueueTicket(ticket: DialogQueueManager.QueueTicket) {
        this.ticket = ticket
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_app_evaluate, container, false).apply {
            binding = DialogAppEvaluateBinding.bind(this)
        }
    }

    override fun dismiss() {
        try {
            isEvaluateShowing = false
            // The finally block completes the ticket even if super.dismiss() throws.
            super.dismiss()
        } finally {
            releaseTicket()
        }
    }

    override fun dismissAllowingStateLoss() {
        isEvaluateShowing = false
        super.dismissAllowingStateLoss()
        releaseTicket()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Last release point, for a fragment destroyed without any dismiss path having run.
        releaseTicket()
    }

    private fun releaseTicket() {
        // Nulling after complete() makes repeated calls from the overlapping dismiss and destroy
        // paths do nothing.
        ticket?.complete()
        ticket = null
    }
}
