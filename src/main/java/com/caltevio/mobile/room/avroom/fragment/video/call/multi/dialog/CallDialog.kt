package com.caltevio.mobile.room.avroom.fragment.video.call.multi.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.call.VideoCallMultiInfo
import unnamed.GlideImageLoader

/**
 * The host's incoming multi-person video call: the caller's avatar and nick, accept and decline.
 * A choice closes the dialog and runs its block; when the call carries a ring time
 * ([VideoCallMultiInfo.millisecond]) and nobody chooses within it, the time-out block runs.
 */
class CallDialog : AppCompatDialogFragment() {

    private var call: VideoCallMultiInfo? = null
    private var agreeBlock: (() -> Unit)? = null
    private var rejectBlock: (() -> Unit)? = null
    private var timeOutBlock: (() -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    private val timeOut = Runnable { close(timeOutBlock) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_multi_call_host, container, false)
        val caller = call?.callUser
        GlideImageLoader.loadImageWithDefaults(view.findViewById<ImageView>(R.id.iv_avatar), caller?.avatar, true)
        view.findViewById<TextView>(R.id.tv_nick).text = caller?.nick
        view.findViewById<View>(R.id.tv_agree).setOnClickListener { close(agreeBlock) }
        view.findViewById<View>(R.id.tv_reject).setOnClickListener { close(rejectBlock) }
        return view
    }

    override fun onDestroyView() {
        handler.removeCallbacks(timeOut)
        super.onDestroyView()
    }

    /** The role dismisses it from network answers, which may come after the activity saved its state. */
    override fun dismiss() {
        handler.removeCallbacks(timeOut)
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun close(block: (() -> Unit)?) {
        dismiss()
        block?.invoke()
    }

    companion object {
        private const val TAG = "CallDialog"

        @JvmStatic
        fun show(
            activity: FragmentActivity,
            call: VideoCallMultiInfo,
            agreeBlock: () -> Unit,
            rejectBlock: () -> Unit,
            timeOutBlock: () -> Unit,
        ): CallDialog {
            val dialog = CallDialog()
            dialog.call = call
            dialog.agreeBlock = agreeBlock
            dialog.rejectBlock = rejectBlock
            dialog.timeOutBlock = timeOutBlock
            // The caller must answer by hand: back and outside touches do not close it.
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, TAG)
            if (call.millisecond > 0) {
                dialog.handler.postDelayed(dialog.timeOut, call.millisecond)
            }
            return dialog
        }
    }
}
