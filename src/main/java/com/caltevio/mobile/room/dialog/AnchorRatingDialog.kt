/*
 * Lets the user rate a finished match call with thumbs up or down, then hands over to
 * AnchorImpressionDialog. bindData shows the room's avatar, nick and call length. applyRating
 * marks the choice, locks both buttons and posts a short delayed runnable that opens the
 * impression dialog with the same room, call time and call id plus the chosen side, then dismisses
 * this one. onDestroyView removes a runnable still pending so it cannot run against a destroyed
 * view.
 */
package com.caltevio.mobile.room.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.room.bean.RoomInfo
import unnamed.DialogAnchorRatingBinding
import unnamed.TimeUtils
import unnamed.loadImageWithDefaults
import unnamed.setOnSafeClick

/**
 * 匹配通话 · 主播评价
 */
class AnchorRatingDialog : BaseAppDialogFragment() {

    private var binding: DialogAnchorRatingBinding? = null
    private var roomInfo: RoomInfo? = null
    private var callTime: Long = 0
    private var callId: Long = 0

    // Pending delayed rating action
    private var pendingRunnable: Runnable? = null

    override fun getLayoutResId(): Int = R.layout.dialog_anchor_rating

    override fun getDialogStyle(): Int = 1

    override fun readArguments(args: Bundle?) {
        arguments?.let {
            roomInfo = it.getSerializable("arg_room_info") as? RoomInfo
            callTime = it.getLong("arg_call_time", 0)
            callId = it.getLong("arg_call_id", 0)
        }
    }

    override fun initViews(view: View) {
        binding = DialogAnchorRatingBinding.bind(view)
    }

    override fun setupListeners(view: View) {
        binding?.thumbUp?.setOnSafeClick { applyRating(true) }
        binding?.thumbDown?.setOnSafeClick { applyRating(false) }
    }

    override fun bindData() {
        val b = binding ?: return
        b.avatar.loadImageWithDefaults(roomInfo?.avatar)
        b.nick.text = roomInfo?.nick ?: ""
        val duration = TimeUtils.formatDuration(maxOf(callTime, 0L).toInt())
        b.duration.text = getString(R.string.anchor_rating_call_duration, duration)
    }

    fun applyRating(positive: Boolean) {
        val b = binding ?: return
        val positiveBtn = b.thumbUp
        val negativeBtn = b.thumbDown
        // Set selection mutually exclusive
        positiveBtn.isSelected = positive
        negativeBtn.isSelected = !positive
        // Disable buttons to prevent double tap
        positiveBtn.isEnabled = false
        negativeBtn.isEnabled = false
        // Cancel any pending action
        pendingRunnable?.let { binding?.thumbUp?.removeCallbacks(it) }
        // Run the rating action after a short delay
        val runnable = Runnable {
            // The rating goes on to the impression labels of the same call, for the side chosen,
            // in place of this dialog.
            val manager = activity?.supportFragmentManager ?: return@Runnable
            // Reached only when the activity exists; without one the runnable returns early and
            // this dialog stays open.
            val impression = AnchorImpressionDialog()
            impression.arguments = Bundle().apply {
                putSerializable("arg_room_info", roomInfo)
                putLong("arg_call_time", callTime)
                putBoolean("arg_positive", positive)
                putLong("arg_call_id", callId)
            }
            impression.show(manager, "AnchorImpressionDialog")
            dismissAllowingStateLoss()
        }
        pendingRunnable = runnable
        // The swap happens 50 ms after the tap; the buttons stay disabled, so disabled views take
        // no further taps and this path is not entered again while this view lives.
        positiveBtn.postDelayed(runnable, 50L)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onDestroyView() {
        pendingRunnable?.let { binding?.thumbUp?.removeCallbacks(it) }
        pendingRunnable = null
        binding = null
        super.onDestroyView()
    }
}
