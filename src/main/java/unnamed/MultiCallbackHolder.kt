/*
 * Implements several callback interfaces in one class, and most methods cast target to the
 * receiver they expect (a fragment, activity, view or billing proxy) and act on it. kind is set by
 * the constructor, and only onRenderError branches on it. The caller must pair each holder with a
 * target of the type the invoked method casts to, or the cast throws. The three-argument
 * constructor wraps target in a WeakBinderListener with kind 5; the no-argument constructor leaves
 * target null with kind 7.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.Toast
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.gms.tasks.Task
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.fragment.redpackage.WorldLuckyBagFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiMasterRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment
import com.caltevio.mobile.room.avroom.widget.micro.VideoMultiMicroView
import com.caltevio.mobile.room.model.EnterFailCode
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.ui.login.activity.VerifyCodeActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import java.lang.ref.ReferenceQueue
import java.util.Locale

class MultiCallbackHolder : ValueCallback, ErrorListener, EventListener, ActivityResultHandler, Callback<Any>,
    OnVideoSwitchRenderModeListener, AspectRatioPicker {
    /**
     * 5 for the WeakBinderListener form, 7 for the empty form, otherwise the caller's value;
     * onRenderError treats 2 specially and every other value alike.
     */
    @JvmField
    val kind: Int
    /**
     * The receiver each callback casts to its own type; a target of the wrong type makes that
     * method throw ClassCastException, and a null target fails any cast.
     */
    @JvmField
    var target: Any? = null

    /**
     * The holder passes itself and the queue into the WeakBinderListener that it stores as target.
     */
    constructor(presenter: ViewBinder?, id: Int, referenceQueue: ReferenceQueue<*>?) {
        kind = 5
        target = WeakBinderListener(presenter, id, this, referenceQueue)
    }

    constructor(callback: KeyEvent.Callback?, kind: Int) {
        this.kind = kind
        target = callback
    }

    constructor() {
        kind = 7
        target = null
    }

    /**
     * Only valid after the three-argument constructor; with any other target the cast fails.
     */
    val presenter: WeakBinderListener
        get() = target as WeakBinderListener

    /**
     * Ignores every event.
     */
    override fun onEvent(event: CallbackEvent?) {
    }

    /**
     * Both value handlers always throw ClassCastException, whatever the input.
     */
    override fun handleValue(value: Any) {
        throw ClassCastException()
    }

    override fun handleResult(value: Any?) {
        throw ClassCastException()
    }

    /**
     * 展示幸运红包横幅信息。
     *
     * 用户信息存在时更新横幅文本，并更新手续费提示文本。
     *
     * @param totalCount 红包的总数量，以字符串形式传入。
     */
    override fun showLuckyBagBanner(totalCount: String) {
        // target must be a WorldLuckyBagFragment.
        val b = this.target as WorldLuckyBagFragment
        // Without user info only the banner text is skipped; the handling-fee line below is still
        // set.
        b.userInfo?.let { userInfo ->
            val nick = userInfo.nick
            val tvSendTips = b.tipText

            tvSendTips?.text = Html.fromHtml(
                b.getString(
                    R.string.room_lucky_bag_banner,
                    nick,
                    totalCount
                ), Html.FROM_HTML_MODE_COMPACT
            )
        }

        // Formatted with Locale.US so digits and separators do not follow the device locale; the
        // presenter computes the fee from the same totalCount string.
        b.handingFeeText?.text = String.format(
            Locale.US, b.getString(R.string.tv_send_redpackage_handing_fee_tips),
            b.mvpPresenter.getHandlingFee(totalCount)
        )
    }

    override fun onRenderError(uid: Int) {
        when (this.kind) {
            // kind 2 only shows a toast and stops video rendering; this branch never leaves the
            // room.
            2 -> {
                val fragment = this.target as VideoCallMultiMasterRoomFragment
                ToastUtils.showToast(0 /* 或 Toast.LENGTH_SHORT */, fragment.getString(R.string.pk_render_video_error))
                fragment.mvpPresenter.setVideoRendering(false)
            }

            else -> {
                // Every other kind expects a VideoCallOneSlaveRoomFragment.
                val fragment = target as VideoCallOneSlaveRoomFragment
                // While the room owner is in the background the error is ignored entirely: no
                // toast, no report and no exit.
                if (AvRoomDataManager.get().isRoomOwnerBackground) return
                com.qualerix.library_utils.log.LogUtil.i(
                    "room_log-->IM",
                    "exit room -- onRtcRenderError。"
                )

                // Read before the toast. When it is true, the room is exited with code -1 only if
                // uid is -1, and any other uid just gets the toast.
                val isMsLink = AvRoomDataManager.get().hasMemberInPk()
                ToastUtils.showToast(
                    0 /* 或 Toast.LENGTH_SHORT */, fragment.getString(R.string.loading_failed)
                )

                if (isMsLink) {
                    if (uid == -1) {
                        FirebaseStatisticManager.onFirebaseEvent("exit_by_pk_render_video_fail")
                        fragment.exitRoom(-1, false)
                    }
                    return
                }

                // One-to-one path, in this order: quit the call with 3002, send events, report the
                // failure, exit with code 11, then set call status 2.
                DensityUtils.getCallManager().quitCall(3002)
                FirebaseStatisticManager.onFirebaseEvent("exit_by_render_video_fail_of_one_to_one")

                val presenter = fragment.mvpPresenter as VideoRoomPresenter
                val current = RoomInfoHelper.getCurrentRoomInfo()
                // The failure is reported only when current room info exists; the exit below
                // happens either way.
                current?.let {
                    val roomOwner =
                        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.chatRoomMember
                    // Example: member account 42 and nick x give "render roomOwner is error,
                    // account is 42 ; nick is x", with two spaces after the comma.
                    val roomOwnerDesc = if (roomOwner == null) {
                        "chatRoomMember is null."
                    } else {
                        "" + " account is ${roomOwner.account} ; nick is ${roomOwner.nick}"
                    }
                    val invalidDesc = "render roomOwner is error, " + roomOwnerDesc
                    // remoteVideoStateDesc is appended only when it is non-empty.
                    val failureDesc = if (TextUtils.isEmpty(fragment.remoteVideoStateDesc)) {
                        invalidDesc
                    } else {
                        invalidDesc + " ; remoteVideoStateDesc: " + fragment.remoteVideoStateDesc
                    }
                    presenter.model.reportEnterFailure(
                        it.uid,
                        it.type,
                        EnterFailCode.RenderError,
                        failureDesc
                    )
                }

                FirebaseStatisticManager.onFirebaseEvent("exit_by_render_video_fail")
                fragment.exitRoom(11, false)
                fragment.callViewModel.updateStatus(2)
            }
        }
    }

    override fun getItemSpanSize(position: Int): AspectRatio {
        // The cast runs only at position 0 because && short-circuits. There, layoutType 6 gives a
        // 2x2 cell; layoutType 3, or any other position, gives 1x1.
        return if (position == 0 && (this.target as VideoMultiMicroView).layoutType == 6) {
            AspectRatio(2, 2)
        } else {
            AspectRatio(1, 1)
        }
    }

    /**
     * 当 Task 完成时调用
     *
     * @param task 表示异步操作的 Task
     */
    override fun onGoogleSignInComplete(task: Task<GoogleSignInAccount>) {
        val activity = this.target as VerifyCodeActivity
        // Dismissed first so the dialog closes on failure as well as on success.
        activity.getDialogManager().dismissDialog()

        // 结果为空时不继续登录
        if (!task.isSuccessful || task.getResult() == null) {
            // isSuccessful is tested first because getResult on a failed Task throws instead of
            // returning.
            return
        }

        // 获取 GoogleSignInAccount 对象
        val account = task.getResult()

        val authToken = account.idToken
        // idToken and id can be null and are passed on unchanged. The progress dialog opened next
        // is not closed by this method.
        val uid = account.id

        // 显示正在登录的对话框
        activity.getDialogManager().showProgressDialog(activity.getString(R.string.logging_in))

        // 使用 ServiceLocator 获取 IAuthCore 实例，并调用第三方登录方法
        (ServiceLocator.getService(IAuthCore::class.java) as IAuthCore).thirdLogin(
            authToken,
            uid,
            "1",
            2
        )
    }

    override fun onActivityResult(data: Any?) {
        // target must be a ProxyBillingActivityV2 and data an ActivityResultData; extras is null
        // when the result carries no intent.
        val receiver = target as ProxyBillingActivityV2
        val result = data as ActivityResultData

        val intent = result.data
        var extras = if (intent == null) null else intent.extras

        // On a non-OK result, the error reason and details go into extras, or into a new Bundle
        // that replaces null extras, so the receiver gets them either way.
        if (result.resultCode != Activity.RESULT_OK) {
            val payload = extras ?: Bundle()
            extras = payload
            zzc.zzo(
                "ProxyBillingActivityV2",
                "External offer flow finished with resultCode: " + result.resultCode
            )
            payload.putInt(
                "INTERNAL_LOG_ERROR_REASON",
                zzjd.ERROR_IN_ACTIVITY_RESULT.zza()
            )
            payload.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "External offer flow finished with error resultCode: " + result.resultCode
            )
        }

        // The billing response code is taken from the intent whatever the resultCode was.
        val billingResponse = zzc.zzi(intent, "ProxyBillingActivityV2")

        val code = billingResponse.responseCode

        // When h is non-null, code and extras are sent through it; otherwise zzc.zzo gets a note
        // instead.
        val r = receiver.h
        if (r != null) r.send(code, extras)
        else zzc.zzo(
            "ProxyBillingActivityV2", "External offer flow result receiver is null"
        )

        // A non-zero code only adds a message and does not change the flow.
        if (code != 0) {
            zzc.zzo(
                "ProxyBillingActivityV2",
                "External offer flow finished with billing responseCode: $code"
            )
        }

        // Every path ends here, so the proxy activity finishes after the result has been sent or
        // noted.
        receiver.finish()
    }

    /**
     * 处理 Google Sign-In 完成后的异常回调。
     *
     * @param exception 抛出的异常，可能为 null。
     */
    override fun onError(exception: Exception?) {
        // A null exception logs " e == null"; an exception with a null message logs "null".
        val errorMessage = if (exception == null) {
            " e == null"
        } else {
            exception.message
        }
        com.qualerix.library_utils.log.LogUtil.e("third_login", "google login error, error msg : $errorMessage")
        // 打印异常堆栈
        exception?.printStackTrace()

        // 获取 VerifyCodeActivity 实例
        val activity = this.target as VerifyCodeActivity

        // 关闭加载对话框
        activity.getDialogManager().dismissDialog()

        // 显示错误 Toast
        val errorText =
            "google  " + activity.getString(R.string.third_login_fail)
        // The toast text is "google  " (two spaces) followed by the third_login_fail string.
        ToastUtils.showToast(Toast.LENGTH_SHORT, errorText)
    }
}
