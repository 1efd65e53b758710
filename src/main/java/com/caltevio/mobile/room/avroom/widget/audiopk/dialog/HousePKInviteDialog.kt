package com.caltevio.mobile.room.avroom.widget.audiopk.dialog

import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.OkHttpManager
import java.util.Locale
import unnamed.DialogHousePkInviteBinding
import unnamed.GlideImageLoader
import unnamed.ParamsFactory
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * Dialog that asks the user to accept or reject a PK invitation from the room.
 *
 * Shows the inviting room’s avatar + nickname, hosts a 20 s countdown,
 * and submits the invite response (accept/reject) to the backend.
 */
class HousePKInviteDialog(
    val homeRoom: HomeRoom
) : BaseCustomDialogFragment() {

    companion object {
        private const val TIMEOUT_SECONDS = 20
    }

    /** Seconds left on the countdown. */
    var countdownSeconds = TIMEOUT_SECONDS

    /**
     * Null whenever no view is bound, so countdown updates before binding or after destroy do
     * nothing.
     */
    private var binding: DialogHousePkInviteBinding? = null

    private var handler: Handler? = null

    private var requestPending = false


    init {
        // The handler is created once per instance on the main looper, so countdown messages run
        // on the UI thread.
        handler = Handler(Looper.getMainLooper()) {
            // One tick a second on the reject button; when it runs out the invitation is refused.
            countdownSeconds--
            updateCountdownText()
            if (countdownSeconds <= 0) {
                handle(false)
            } else {
                it.target.sendEmptyMessageDelayed(0, 1000)
            }
            true
        }
    }

    /* --------------------------------------------------------------------- */
    /* Lifecycle helpers                                                     */
    /* --------------------------------------------------------------------- */

    override fun getLayoutId(): Int = R.layout.dialog_house_pk_invite

    /** Centre on screen. */
    override fun getGravity(): Int = Gravity.CENTER

    /** Not dismissed by touching outside. */
    override fun isCancelableOnTouchOutside(): Boolean = false

    /** Fade animation for the window. */
    override fun getAnimationStyle(): Int = R.style.WindowFadeAnimationStyle

    /* --------------------------------------------------------------------- */
    /* Binding / countdown                                                   */
    /* --------------------------------------------------------------------- */

    override fun initiateView(view: View?) {
        if (view == null) return
        binding = DialogHousePkInviteBinding.bind(view).apply {
            title.text = getString(R.string.friend_invite_you_to_pk)

            /* Initiator info. */
            GlideImageLoader.loadImageWithDefaults(avatar, homeRoom.avatar, true, 0, 4)
            // Falls back from nickname to title, then to an empty string.
            nickname.text = homeRoom.nick ?: homeRoom.title ?: ""

            /* Button actions. */
            ViewUtils.setClickListener(reject) { handle(false) }
            // The second argument picks the action: 0 for reject, 1 for accept.
            ViewUtils.setClickListener(accept) { handle(true) }
        }
    }

    /** Restarts the 20-second countdown. */
    override fun initiate() {
        countdownSeconds = TIMEOUT_SECONDS
        updateCountdownText()
        // Pending ticks are cleared first, so repeated calls never run two countdowns at once.
        handler?.removeCallbacksAndMessages(null)
        handler?.sendEmptyMessageDelayed(0, 1000)
    }

    override fun setWindowLayout(window: Window) {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        // Removing messages before dropping the handler stops queued ticks from reaching a
        // destroyed view.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        binding = null
        super.onDestroyView()
    }

    /* --------------------------------------------------------------------- */
    /* Network response                                                      */
    /* --------------------------------------------------------------------- */

    /**
     * Sends the user’s decision to the backend.
     * The dialog is dismissed on success and on failure.
     */
    fun handle(accept: Boolean) {
        // With no current room nothing is sent and the dialog stays open.
        val roomId = AvRoomDataManager.get().currentRoomInfo?.roomId ?: return
        if (requestPending) return
        requestPending = true
        handler?.removeCallbacksAndMessages(null)

        val params = ParamsFactory.create().apply {
            put("roomId", roomId.toString())
            put("initiatorRoomId", homeRoom.roomId.toString())
            val authCore = ServiceLocator.get(IAuthCore::class.java)
            put("uid", authCore.currentUid.toString())
            put("ticket", authCore.ticket)
        }

        val url = if (accept) UriProvider.pkInviteAgree()
        else UriProvider.pkReject()

        OkHttpManager.getInstance().doPostRequest(
            url,
            params,
            object : HttpRequestCallBack<Any>() {
                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showToast(0, msg ?: "")
                    // dismissAllowingStateLoss is used because the callback may arrive after the
                    // state is saved.
                    dismissAllowingStateLoss()
                }

                override fun onSuccess(message: String?, response: Any?) {
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    /* --------------------------------------------------------------------- */
    /* Countdown helpers                                                     */
    /* --------------------------------------------------------------------- */

    // The inviter's avatar and the accept button, which the layout's binding does not name.
    private val DialogHousePkInviteBinding.avatar: ImageView get() = root.findViewById(R.id.avatar)
    private val DialogHousePkInviteBinding.accept: View get() = root.findViewById(R.id.accept)

    /** Update the label on the “Reject” button. */
    fun updateCountdownText() {
        // The string resource is an HTML format with a number slot for the seconds left; Locale.US
        // keeps the digits Western.
        binding?.reject?.text =
            Html.fromHtml(
                String.format(
                    Locale.US,
                    getString(R.string.invite_up_micro_reject),
                    countdownSeconds
                )
            )
    }
}
