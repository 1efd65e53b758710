/*
 * Wraps many small UI actions as a Kotlin () -> Any? function: the constructor stores a target
 * object and an action number, and invoke casts target to the type that action expects and runs
 * it. Some actions return a value, such as a view binding, an intent extra or fragment arguments;
 * the others return Unit, except action 17, which returns null. A target of the wrong type makes
 * the cast throw ClassCastException, so each instance has to pair an action with the matching
 * object.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.common.ui.dialog.SendPaidMsgGuideDialog
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.activity.RoomFinishedActivity
import com.caltevio.mobile.room.avroom.activity.RoomInviteSearchActivity
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.caltevio.mobile.room.avroom.activity.RoomSelectBackgroundActivity
import com.caltevio.mobile.room.avroom.activity.RoomSelectMicBgActivity
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity
import com.caltevio.mobile.room.avroom.fragment.recommend.RoomRecommendListFragment
import com.caltevio.mobile.room.avroom.widget.dialog.RoomEventDialog
import com.caltevio.mobile.room.avroom.widget.msg.RoomMessageListFragment
import com.caltevio.mobile.room.avroom.widget.room.RechargeRemindFloatView
import com.caltevio.mobile.room.avroom.widget.room.RequestOpenMicroPhoneView
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView
import com.caltevio.mobile.room.avroom.widget.room.RewardTaskView
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView
import com.caltevio.mobile.test.redpacketrain.RedPacketRainOverlayView
import com.caltevio.mobile.ui.home.activity.SearchIdActivity
import com.caltevio.mobile.ui.home.dialog.RecommendRandomMatchDialog
import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog
import com.caltevio.mobile.ui.home.dialog.SignInMissionDialog
import com.caltevio.mobile.ui.home.dialog.SignInRewardDialog
import com.caltevio.mobile.ui.home.dynamic.dialog.SendPaidMsgRemindDialog
import com.caltevio.mobile.ui.me.setting.activity.ResetPwdActivity
import com.caltevio.mobile.ui.me.wallet.activity.TransparentWalletActivity
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo
import com.pelridor.xchat_core.room.bean.RequestOpenMicroInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.concurrent.Callable

/**
 * Runs one of several UI actions on [target], selected by [action].
 */
class TaskDispatcher(val target: Any?, val action: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (action) {
            // Actions 0, 1 and 12 bind a generated view binding to the root_layout view inside the
            // given dialog and return it.
            0 -> return RootLayoutDialogBinding.bind(
                (target as RootLayoutDialog).findViewById<View>(R.id.root_layout)
            )
            1 -> return RootLayoutSheetDialogBinding.bind(
                (target as RootLayoutSheetDialog).findViewById<View>(R.id.root_layout)
            )
            2 -> {
                val view = target as RechargeRemindFloatView
                val countryCode = DeviceCountryUtils.getCountryCode(BasicConfig.INSTANCE.appContext)
                // Only the device country code IN opens WalletActivity with just the source extra;
                // any other country opens TransparentWalletActivity and also passes the call's
                // charge product, which is null when videoCallInfo is null.
                if (countryCode.trim().equals("IN", ignoreCase = true)) {
                    val context = view.context
                    val bundle = Bundle()
                    bundle.putInt("TRACK_RECHARGE_SOURCE", 17)
                    val intent = Intent(context, WalletActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                } else {
                    val context = view.context
                    val bundle = Bundle()
                    bundle.putSerializable("PRODUCE_KEY", view.videoCallInfo?.chargeProd)
                    bundle.putInt("TRACK_RECHARGE_ENTRANCE_TYPE", 6)
                    bundle.putInt("TRACK_RECHARGE_SOURCE", 17)
                    val intent = Intent(context, TransparentWalletActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
                // Logged after either activity is started.
                FirebaseStatisticManager.onFirebaseEvent("call_insufficient_balance_view_click")
                return Unit
            }
            3 -> {
                val dialog = target as RecommendRandomMatchDialog
                FirebaseStatisticManager.onFirebaseEvent("free_count_recommend_call_match2")
                val matchHelper = MatchHelperHolder.getInstance()
                matchHelper.startMatch(dialog.context as FragmentActivity, false)
                // Matching is started before the dialog closes, and dismissAllowingStateLoss does
                // not throw if state has already been saved.
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            4 -> {
                val view = target as RedPacketRainOverlayView
                // The count is raised before the callback, so listeners get the total together
                // with the new hit count.
                view.hitCount++
                view.onPacketCollected?.invoke(view.totalCount, view.hitCount)
                logWithValue(view.hitCount, "packet collected hitCount=", "RedPacketRainDemo")
                return Unit
            }
            5 -> {
                val view = target as RequestOpenMicroPhoneView
                val requestQueue = view.requestQueue
                // A non-empty queue shows its head without removing it; an empty queue hides the
                // view.
                if (!requestQueue.isEmpty()) {
                    val info = requestQueue.firstOrNull() as RequestOpenMicroInfo?
                    if (info != null) {
                        view.showRequest(info)
                    }
                } else {
                    view.visibility = View.GONE
                }
                return Unit
            }
            6 -> {
                val activity = target as ResetPwdActivity
                // Returns false when the extra is absent.
                return activity.intent.getBooleanExtra("IS_SET_PASSWORD", false)
            }
            7 -> {
                val view = target as ReturnPreviousRoomView
                val roomInfo = view.roomInfo
                // Without room info nothing happens; otherwise the view hides, clears the shared
                // lastRoomInfo and sets isReturning before the room is opened.
                if (roomInfo != null) {
                    view.visibility = View.GONE
                    ReturnPreviousRoomView.lastRoomInfo = null
                    ReturnPreviousRoomView.isReturning = true
                    RoomNavigator.openRoom(view.context, roomInfo.uid, roomInfo.type, roomInfo.avatar, 0, 0, null, 496)
                }
                return Unit
            }
            8 -> {
                val view = target as RewardTaskView
                val rewardsEntranceUrl = ServiceLocator.getCore(IUserCore::class.java).loginUserConfig
                    .rewardsEntranceUrl
                // the entrance is always opened as a web view
                val url = rewardsEntranceUrl?.replace("sampleapp://fullview", "sampleapp://webview")
                // A null entrance url skips the replace and is passed to UrlRouter.open as null.
                UrlRouter.open(view.context, url)
                return Unit
            }
            9 -> {
                val dialog = target as RoomContinentsListDialog
                // Blank or non-numeric input is ignored before any progress is shown.
                val id = dialog.idInput.text.toString().trim().toLongOrNull() ?: return Unit
                val manager = dialog.getLoadingDialogManager()
                manager.showProgress(
                    BasicConfig.INSTANCE.appContext.getString(R.string.waiting_text),
                    manager.defaultCancelable
                )
                // Dim is removed only when the manager holds a dialog that has a window.
                val progressDialog = manager.dialog
                if (progressDialog != null && progressDialog.window != null) {
                    manager.dialog.window.setDimAmount(0.0f)
                }
                val viewModel = dialog.viewModel
                viewModel.search(id)
                return Unit
            }
            10 -> {
                (target as Runnable).run()
                return Unit
            }
            11 -> return (target as Callable<*>).call()
            12 -> return RoomEventDialogBinding.bind(
                (target as RoomEventDialog).findViewById<View>(R.id.root_layout)
            )
            13 -> {
                val activity = target as RoomFinishedActivity
                val roomUid = activity.roomUid
                // A uid of zero or less is only logged; otherwise needAttention chooses between
                // attentionRoom and cancelAttentionRoom through the presenter's model.
                if (roomUid <= 0L) {
                    LogUtil.i("RoomFinishedActivity", "doAttentionRoom : $roomUid")
                } else if (activity.needAttention) {
                    val mvpPresenter = activity.getMvpPresenter()
                    mvpPresenter.getModel().attentionRoom(activity.roomUid, RoomPresenterCallback(mvpPresenter, 0))
                } else {
                    val mvpPresenter = activity.getMvpPresenter()
                    mvpPresenter.getModel().cancelAttentionRoom(activity.roomUid, ActionCallback(5))
                }
                return Unit
            }
            14 -> {
                val activity = target as RoomInviteSearchActivity
                val text = activity.binding?.searchInput?.text?.toString()
                // Null or empty input shows a toast instead of loading.
                if (text != null && text.length != 0) {
                    activity.showLoading(0, 0)
                    activity.getMvpPresenter()?.queryMemberById(text.toLong())
                } else {
                    ToastUtils.showToastRes(R.string.input_content_empty, 0)
                }
                return Unit
            }
            15 -> {
                val item = (target as RoomMessagePagerAdapter).fragments.get(0)
                // Returns the first page only when it is a RoomMessageListFragment, otherwise
                // null.
                return item as? RoomMessageListFragment
            }
            16 -> {
                val view = target as RoomMissionUpdateView
                // Hides the view, stops its updates and clears any running animation.
                view.visibility = View.GONE
                view.stopUpdate()
                view.clearAnimation()
                return Unit
            }
            17 -> {
                // Publishes the member's long account under KEY_ROOM_SEND_GIFT.
                FlowContext.send("KEY_ROOM_SEND_GIFT", (target as IMChatRoomMember).longAccount)
                return null
            }
            18 -> {
                val dialog = target as RoomPersonalChatDialog
                // Does nothing when the dialog has no chat fragment.
                dialog.getChatFragment()?.attention()
                return Unit
            }
            19 -> {
                val arguments = (target as RoomRecommendListFragment).arguments
                // Actions 19 to 21 fall back to a default when the arguments or intent are null or
                // the key is missing: fragment_type 0, BACK_PIC_INDEX "0", roomLevel 0.
                return arguments?.getInt("fragment_type", 0) ?: 0
            }
            20 -> {
                val activity = target as RoomSelectBackgroundActivity
                return activity.intent?.getStringExtra("BACK_PIC_INDEX") ?: "0"
            }
            21 -> {
                val activity = target as RoomSelectMicBgActivity
                return activity.intent?.getIntExtra("roomLevel", 0) ?: 0
            }
            22 -> {
                val activity = target as RoomSettingsActivity
                val roomInfo = activity.roomInfo
                // Loading is shown and queryIllegal is sent only when room info is loaded.
                if (roomInfo != null) {
                    activity.getDialogManager().showDefaultLoading()
                    activity.getMvpPresenter().queryIllegal(roomInfo.roomId)
                }
                return Unit
            }
            23 -> {
                (target as SearchIdActivity).binding.searchInput.setText("")
                return Unit
            }
            24 -> return SendPaidMsgGuideDialog.a(target as SendPaidMsgGuideDialog)
            25 -> {
                (target as SendPaidMsgRemindDialog).dismiss()
                return Unit
            }
            // Returns target unchanged.
            26 -> return target
            27 -> return ValueProvider.provide(target as ValueProvider)
            28 -> {
                val arguments = (target as SignInMissionDialog).arguments
                // Actions 28 and the default read a parcelable list or item from the fragment
                // arguments and return null when there are no arguments.
                return arguments?.getParcelableArrayList<Parcelable>("KEY_LIST")
            }
            else -> {
                // Every action number not matched above ends here, so it must be given a
                // SignInRewardDialog.
                val arguments = (target as SignInRewardDialog).arguments
                return arguments?.getParcelable<CheckInMissionInfo>("KEY_INFO")
            }
        }
    }
}
