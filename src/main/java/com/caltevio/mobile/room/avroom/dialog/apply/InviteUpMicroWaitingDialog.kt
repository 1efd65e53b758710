/*
 * Shows an invitation to go up to the mic and counts down on the reject button, refusing the
 * invitation by itself when the count runs out. readArguments stores the NotifyInfo and invite
 * code, and both go back unchanged to the InviteWaitingListener on confirm or reject. initiate
 * resets the count and posts the first tick to a main-looper handler, and each tick re-posts
 * itself until the count hits 0. A click or the timeout both end in reject, which clears queued
 * ticks before it notifies anyone. onDestroyView drops the listener and the handler, so no tick
 * outlives the view.
 */
package com.caltevio.mobile.room.avroom.dialog.apply

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.im.bean.NotifyInfo
import java.util.Locale
import unnamed.InviteWaitingListener

class InviteUpMicroWaitingDialog : BaseCustomDialogFragment() {

    var notifyInfo: NotifyInfo? = null
    var rejectButton: DrawableTextView? = null
    var confirmButton: DrawableTextView? = null
    var dialogListener: InviteWaitingListener? = null

    var inviteCode: String? = ""
    /**
     * initiate sets this back to 20, and each tick subtracts one. From 20, the 19th tick shows 1
     * and the 20th reaches 0 and rejects, about 20 seconds after initiate.
     */
    var countdownSeconds: Int = 20
    /**
     * A Handler.Callback that returns true handles the message itself. The main looper lets the
     * tick touch the button text.
     */
    var countdownHandler: Handler? = Handler(Looper.getMainLooper()) {
        // One tick a second: the reject button counts down, and at 0 the invitation is refused.
        countdownSeconds--
        if (countdownSeconds <= 0) {
            reject()
        } else {
            rejectButton?.text = Html.fromHtml(
                String.format(Locale.US, getString(R.string.invite_up_micro_reject), countdownSeconds)
            )
            // it.target is the handler that delivered this tick, so the chain keeps one pending
            // message at a time.
            it.target.sendEmptyMessageDelayed(0, 1000L)
        }
        true
    }

    override fun readArguments(bundle: Bundle?) {
        // With no bundle, both fields end up null and the listener receives nulls.
        notifyInfo = bundle?.getParcelable("NOTIFY_INFO")
        inviteCode = bundle?.getString("multiShowInviteCode")
    }

    override fun bindViews(view: View?) {
        rejectButton = view?.findViewById(R.id.tv_reject)
        confirmButton = view?.findViewById(R.id.tv_confirm)
    }

    override fun bindListeners() {
        rejectButton?.setOnClickListener { reject() }
        confirmButton?.setOnClickListener {
            // The listener hears the answer before the dialog closes; with none it still closes.
            dialogListener?.onConfirm(notifyInfo, inviteCode)
            dismissAllowingStateLoss()
        }
    }

    private fun reject() {
        // Cleared first so that a tick already queued cannot run reject a second time after the
        // dismiss.
        countdownHandler?.removeCallbacksAndMessages(null)
        dialogListener?.onReject(notifyInfo, inviteCode)
        dismissAllowingStateLoss()
    }

    override fun initiate() {
        countdownSeconds = 20
        rejectButton?.text = Html.fromHtml(
            String.format(Locale.US, getString(R.string.invite_up_micro_reject), countdownSeconds)
        )
        // Dropping earlier messages keeps a single chain if initiate runs again. Two chains would
        // take two seconds off per second.
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler?.sendEmptyMessageDelayed(0, 1000L)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_invite_up_micro_waiting
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun setWindowLayout(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        dialogListener = null
        // After this, the handler field is null, so the safe calls in reject and initiate do
        // nothing.
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler = null
        super.onDestroyView()
    }
}
