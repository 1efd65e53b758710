/*
 * Shows an incoming PK invite from another room, with its avatar and nickname, and lets the user
 * accept or reject it. If a 20-second countdown runs out, the invite is rejected for them.
 * initiate resets the counter, fills in the inviter and posts the first tick to countdownHandler,
 * and each tick posts the next one until the count reaches zero. Both buttons go through
 * answerInvite, which stops the countdown, posts the answer to the server and closes the dialog.
 * onDestroyView removes pending ticks and drops the handler.
 */
package com.caltevio.mobile.room.dialog.pk

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import com.qualerix.androidx.widget.DrawableTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.OkHttpManager
import unnamed.GlideImageLoader
import unnamed.ParamsFactory
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.RoomPkInviter
import java.util.Locale

class PkInvitedInfoDialog : BaseCustomDialogFragment() {
    var invitedRoom: HomeRoom? = null

    var avatar: RoundedImageView? = null
    var nickText: AppCompatTextView? = null
    var rejectButton: DrawableTextView? = null
    var connectButton: DrawableTextView? = null

    var controller: RoomPkInviter? = null
    /**
     * Holds the seconds left before the auto-reject; initiate sets it back to 20, so the label
     * starts at 20 and the first tick shows 19.
     */
    var countdownSeconds: Int = 20

    // Ticks the reject countdown once per second on the main thread
    var countdownHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        // One second passed: the label counts down, and at zero the invite is rejected as the
        // reject button would.
        override fun handleMessage(msg: Message) {
            // Worked example: from 20, nineteen ticks show 19 down to 1, and the twentieth brings
            // the count to 0 and rejects, about 20 seconds after initiate; no further tick is
            // posted.
            countdownSeconds--
            if (countdownSeconds <= 0) {
                rejectButton?.performClick()
                return
            }
            rejectButton?.text = Html.fromHtml(
                String.format(Locale.US, getString(R.string.invite_up_micro_reject), countdownSeconds)
            )
            sendEmptyMessageDelayed(0, 1000L)
        }
    }

    override fun readArguments(arguments: Bundle?) {
        invitedRoom = arguments?.getSerializable("INVITE_USER") as? HomeRoom
    }

    override fun bindViews(view: View?) {
        avatar = view?.findViewById(R.id.iv_avatar)
        nickText = view?.findViewById(R.id.tv_nick)
        rejectButton = view?.findViewById(R.id.tv_reject)
        connectButton = view?.findViewById(R.id.tv_connect)
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_pk_invited_info

    override fun getGravity(): Int = Gravity.CENTER

    override fun setupListeners() {
        // Reject (also the countdown's end) and connect answer the invite the same way.
        rejectButton?.setOnClickListener { answerInvite(false) }
        connectButton?.setOnClickListener { answerInvite(true) }
    }

    /**
     * Sends the answer to the inviting room (pk/invite/agree or reject) and closes the dialog
     * whatever the server says; with no current room or invite nothing is sent.
     */
    private fun answerInvite(accept: Boolean) {
        // Stopping the ticks first means the countdown cannot send a second answer after the user
        // has chosen.
        countdownHandler?.removeCallbacksAndMessages(null)
        // roomId is the room the user is in now, and initiatorRoomId is the inviting room.
        val roomId = AvRoomDataManager.get().currentRoomInfo?.roomId
        val room = invitedRoom
        if (roomId == null || room == null) {
            dismissAllowingStateLoss()
            return
        }
        // Besides both room ids, the request carries the uid and ticket from the auth service, all
        // sent as strings.
        val params = ParamsFactory.create().apply {
            put("roomId", roomId.toString())
            put("initiatorRoomId", room.roomId.toString())
            val authCore = ServiceLocator.get(IAuthCore::class.java)
            put("uid", authCore.currentUid.toString())
            put("ticket", authCore.ticket)
        }
        val url = if (accept) UriProvider.pkInviteAgree() else UriProvider.pkReject()
        // The request runs without blocking: a failure only shows the server message as a toast
        // (empty if there is none), and a success does nothing.
        OkHttpManager.getInstance().doPostRequest(url, params, object : HttpRequestCallBack<Any>() {
            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showToast(0, msg ?: "")
            }

            override fun onSuccess(message: String?, response: Any?) {}
        })
        // Runs right after the request starts, so the dialog closes whatever the outcome; the
        // state-loss variant still closes it after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun initiate() {
        countdownSeconds = 20
        countdownHandler?.removeCallbacksAndMessages(null)
        invitedRoom?.let { room ->
            nickText?.text = room.nick
            GlideImageLoader.loadImageWithDefaults(avatar, room.avatar)
        }
        // The tick is posted before the label is set, but it runs a second later on the main
        // thread, so the label shows the full count first.
        countdownHandler?.sendEmptyMessageDelayed(0, 1000L)
        rejectButton?.text = Html.fromHtml(
            String.format(Locale.US, getString(R.string.invite_up_micro_reject), countdownSeconds)
        )
    }

    override fun setupWindow(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        controller = null
        // Removing queued messages before nulling the field stops any pending tick from clicking
        // reject after teardown; later calls through the null handler are skipped.
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler = null
        super.onDestroyView()
    }
}
