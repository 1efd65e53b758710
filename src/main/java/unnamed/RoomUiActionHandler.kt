/*
 * Serves as one callback class for many screens: invoke casts the target and the argument to the
 * types expected by kind and runs that screen's reaction. Most branches act on the UI and return
 * Unit. Kinds 1, 7, 8 and 14 return whatever a static handler on the target's class returns, while
 * kind 10 and the fallback return null. Callers must pair each kind with a target of the matching
 * type, since a mismatch only surfaces as a ClassCastException inside invoke. Any kind outside 0
 * to 14 is treated as a WithdrawActivity.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.session.intimacy.UserIntimacyView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.audio.widget.WaitUpMicEnterView
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiSlaveRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.virtual.VirtualVideoCallMasterRoomFragment
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView
import com.caltevio.mobile.room.avroom.widget.micro.VideoMultiMicroView
import com.caltevio.mobile.room.avroom.widget.micro.VideoMultiOtherMicroView
import com.caltevio.mobile.room.avroom.widget.room.VideoCallFeeView
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.ui.VideoRecordActivity
import com.caltevio.mobile.ui.example.VerificationLoginAuthDebugActivity
import com.caltevio.mobile.ui.login.activity.VerifyCodeActivity
import com.caltevio.mobile.ui.me.user.dialog.CoupleCertificateDialog
import com.caltevio.mobile.ui.me.user.fragment.UserInfoFragment
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity
import com.caltevio.mobile.ui.me.wallet.fragment.TopUpHelperFragment
import com.caltevio.mobile.ui.me.wallet.income.WithdrawActivity
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import java.util.Locale

/** Shared callback whose action on [target] is chosen by [kind]. */
class RoomUiActionHandler(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as UserInfoFragment
                val userInfo: UserInfo? = fragment.userInfo
                // No dialog opens until the fragment has loaded its user info. The dialog receives
                // that info as the "userInfo" parcelable argument.
                if (userInfo != null) {
                    val coupleCertificateDialog = CoupleCertificateDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("userInfo", userInfo)
                    coupleCertificateDialog.setArguments(bundle)
                    fragment.showDialog(coupleCertificateDialog)
                }
                return Unit
            }
            1 -> {
                return UserIntimacyView.m(target as UserIntimacyView, p1 as RoomEvent?)
            }
            2 -> {
                val verificationLoginAuthDebugActivity = target as VerificationLoginAuthDebugActivity
                val message = p1 as String
                // The dialog is dismissed unconditionally, but the popup with the message is shown
                // only while the activity is RESUMED. A result that arrives while the activity is
                // in the background therefore just clears the dialog.
                verificationLoginAuthDebugActivity.dismissDialog()
                if (verificationLoginAuthDebugActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    MeFragmentFactory.showPopupWindow(verificationLoginAuthDebugActivity, message, 0)
                }
                return Unit
            }
            3 -> {
                val verifyCodeActivity = target as VerifyCodeActivity
                val message = p1 as String
                // This is the same handling as kind 2, applied to VerifyCodeActivity.
                verifyCodeActivity.dismissDialog()
                if (verifyCodeActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    MeFragmentFactory.showPopupWindow(verifyCodeActivity, message, 0)
                }
                return Unit
            }
            4 -> {
                val videoCallFeeView = target as VideoCallFeeView
                val videoCallInfo = p1 as VideoCallInfo
                // The call is marked as ended before the fee text is rebuilt from the final call
                // info.
                videoCallFeeView.callEnded = true
                val textView: TextView = videoCallFeeView.binding.feeText
                val masterRole = videoCallFeeView.masterRole
                val priceText: String
                // Block pricing takes precedence: the master side shows blockGold and the other
                // side shows blockDiamond, each formatted with durationSec.
                if (videoCallInfo.hasBlockPrice()) {
                    val number: Number = if (masterRole) videoCallInfo.blockGold else videoCallInfo.blockDiamond
                    priceText = ActivityUtils.formatPrice(number, videoCallInfo.durationSec)
                } else if (masterRole) {
                    // This is the per-minute price for the master. With callPrice 100 and
                    // durationPrice 5, the text is 20 followed by price_min; a durationPrice of 1
                    // or less uses callPrice unchanged.
                    val callPrice = if (videoCallInfo.durationPrice > 1) (videoCallInfo.callPrice / videoCallInfo.durationPrice).toLong() else videoCallInfo.callPrice.toLong()
                    val txt = ViewUtils.getString(R.string.price_min)
                    priceText = StringUtils.concatLongString(callPrice, txt)
                } else {
                    val diamond = videoCallInfo.diamond.toLong()
                    val durationPrice = videoCallInfo.durationPrice
                    // For the other side, a durationPrice above 1 is shown as a ratio. For
                    // example, diamond 30 with durationPrice 5 gives "30/5" followed by the
                    // lowercased minute string.
                    if (durationPrice > 1) {
                        priceText = diamond.toString() + "/" + durationPrice + ViewUtils.getString(R.string.minute).lowercase(Locale.getDefault())
                    } else {
                        val txt2 = ViewUtils.getString(R.string.price_min)
                        priceText = StringUtils.concatLongString(diamond, txt2)
                    }
                }
                textView.setText(priceText)
                // The info is kept only when a next price exists, so otherwise updateNextPrice
                // sees null.
                videoCallFeeView.videoCallInfo = if (videoCallInfo.hasNextPrice()) videoCallInfo else null
                videoCallFeeView.updateNextPrice()
                // Only a call end flagged isGoddessFirstEnd turns off the show-match-next flag;
                // other call ends leave it unchanged.
                if (videoCallInfo.isGoddessFirstEnd) {
                    AvRoomDataManager.get().setShowMatchNext(false)
                }
                return Unit
            }
            5 -> {
                val fragment = target as VideoCallMultiSlaveRoomFragment
                // Only the code 10001 triggers a reload; every other code is ignored.
                if (p1 as Int == 10001) {
                    fragment.reloadRoomState()
                }
                return Unit
            }
            6 -> {
                // Hides the view while the mode is on and restores the visibility it had before.
                val view = target as View
                val hide = p1 as Boolean
                // Detached views are left alone in both directions: they are neither backed up nor
                // restored.
                if (!view.isAttachedToWindow()) {
                    return Unit
                }
                if (hide) {
                    // The backup is written only once, so a second hide does not overwrite the
                    // original visibility with GONE.
                    if (view.getTag(R.id.ms_mode_change_view_visibility_backup) == null) {
                        view.setTag(R.id.ms_mode_change_view_visibility_backup, view.getVisibility())
                    }
                    view.setVisibility(View.GONE)
                } else {
                    val num = view.getTag(R.id.ms_mode_change_view_visibility_backup) as? Int
                    if (num != null) {
                        view.setVisibility(num)
                        // Clearing the tag after restoring lets the next hide record a fresh
                        // visibility. A show without a prior hide does nothing.
                        view.setTag(R.id.ms_mode_change_view_visibility_backup, null)
                    }
                }
                return Unit
            }
            7 -> {
                return VideoMultiMicroView.onMicroEvent(target as VideoMultiMicroView, p1 as RoomEvent?)
            }
            8 -> {
                return VideoMultiOtherMicroView.onOtherMicroEvent(target as VideoMultiOtherMicroView, p1 as RoomEvent?)
            }
            9 -> {
                val videoRecordActivity = target as VideoRecordActivity
                val path = p1 as String?
                send(videoRecordActivity, "KEY_TAKE_PHONE_FINISHED", path)
                videoRecordActivity.finish()
                return Unit
            }
            10 -> {
                val roomPkInviter = target as RoomPkInviter
                val changeChannel = p1 as Boolean
                val roomBaseFragment: VideoRoomMasterDetailFragment = roomPkInviter.fragment
                // A successful channel change starts a request through the fragment's presenter,
                // while a failed one only asks the user to retry. Both outcomes are logged below.
                if (changeChannel) {
                    val presenter: VideoRoomPresenter = roomBaseFragment.mvpPresenter
                    presenter.roomModel.request(object : com.pelridor.xchat_core.rxnet.OnRetrofitCallback<Any>() {
                        override fun onSuccess(response: Any?, message: String) {
                            // The view is looked up when the reply arrives, and the reply is
                            // dropped if the presenter no longer has a view.
                            val view = presenter.mvpView ?: return
                            view.dismissDialog()
                            // A null result is passed on as null, never as the text "null".
                            view.onTextResult(if (response != null) response.toString() else null)
                        }

                        override fun onFail(code: Int, message: String) {
                            val view = presenter.mvpView ?: return
                            view.dismissDialog()
                            // On failure, the dialog is dismissed and the failure message is shown
                            // as a toast.
                            view.toast(message)
                        }
                    })
                } else {
                    ToastUtils.showToast(0, roomBaseFragment.getString(R.string.please_retry))
                }
                LogUtil.i("room_log-->IM", "->change channel result=" + changeChannel)
                return null
            }
            11 -> {
                val fragment = target as VirtualVideoCallMasterRoomFragment
                val bundle = p1 as Bundle
                // The micro state is refreshed before the micro view is updated with the bundle.
                fragment.refreshMicroState()
                val microView: VideoMicroView = fragment.binding.microView
                microView.updateMicro(bundle)
                return Unit
            }
            12 -> {
                val waitUpMicEnterView = target as WaitUpMicEnterView
                val roomEvent = p1 as RoomEvent?
                if (roomEvent == null) {
                    return Unit
                }
                // Every visibility change requires the event account to pass isOwner. Event 9 then
                // shows the entry only for a room owner or admin, and event 12 hides it only when
                // isOwnerOnMic is also true. Events 55, 56 and 57 update the count from
                // roomMicroApplyInfo regardless of the account, and any other event changes
                // nothing.
                when (roomEvent.event) {
                    6 -> if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                        waitUpMicEnterView.setVisibility(View.VISIBLE)
                    }
                    9 -> if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                        waitUpMicEnterView.setVisibility(if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) View.VISIBLE else View.GONE)
                    }
                    11 -> if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                        waitUpMicEnterView.setVisibility(View.VISIBLE)
                    }
                    12 -> if (AvRoomDataManager.get().isOwner(roomEvent.account) && AvRoomDataManager.get().isOwnerOnMic()) {
                        waitUpMicEnterView.setVisibility(View.GONE)
                    }
                    55, 56, 57 -> waitUpMicEnterView.updateCount(roomEvent.roomMicroApplyInfo)
                }
                return Unit
            }
            13 -> {
                val walletActivity = target as WalletActivity
                val routerInfo = p1 as RouterInfo
                val routerType = routerInfo.routerType
                // The top-up helper opens only for routerType 1 and only when a cached login user
                // exists; otherwise nothing happens.
                if (routerType != null && routerType == 1) {
                    val cacheLoginUserInfo = (ServiceLocator.getInstance(IUserCore::class.java) as IUserCore).cacheLoginUserInfo
                    if (cacheLoginUserInfo != null) {
                        val uid = cacheLoginUserInfo.uid
                        val agents = walletActivity.agentList
                        val agentChatText = walletActivity.agentChatText
                        val topUpHelperFragment = TopUpHelperFragment()
                        val arguments = Bundle()
                        // The helper fragment receives the user's uid, the activity's agent list
                        // and its agent chat text as arguments.
                        arguments.putLong("uid", uid)
                        arguments.putParcelableArrayList("agents", agents)
                        arguments.putString("agentChatText", agentChatText)
                        topUpHelperFragment.setArguments(arguments)
                        walletActivity.showDialogFragment(topUpHelperFragment)
                    }
                }
                return Unit
            }
            14 -> {
                return WealthUpgradeBannerView.onBannerEvent(target as WealthUpgradeBannerView, p1 as RoomEvent?)
            }
            else -> {
                // This is the fallback for every unlisted kind; p1 is ignored.
                val withDrawActivity = target as WithdrawActivity
                withDrawActivity.loadWithdrawInfo()
                return null
            }
        }
    }
}
