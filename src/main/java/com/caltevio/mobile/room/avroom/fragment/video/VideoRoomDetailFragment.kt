/*
 * Runs the shared screen logic of the video live rooms on top of BaseRoomDetailFragment and
 * VideoRoomPresenter. Each room subclass supplies its widgets through the getters at the end.
 * onSetListener wires taps on those widgets, onRoomEnter fills the owner bar, gold, online count
 * and stickers, and onRoomEvent reacts to numbered server events before passing each one to the
 * base screen. The member menus, gift panel and finish, ban and exit pages all read the shared
 * AvRoomDataManager state. Delayed work (the no-face report, the owner mic calibration and the
 * gift menu retry) is posted on that manager's delayHandler, and onDestroyView removes the first
 * two and drops the listeners.
 */
package com.caltevio.mobile.room.avroom.fragment.video

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper
import com.caltevio.mobile.R
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.caltevio.mobile.room.avroom.activity.RoomFinishedActivity
import com.caltevio.mobile.room.avroom.dialog.contribute.RoomContributeListDialog
import com.caltevio.mobile.room.dialog.RoomHourRankListDialog
import com.caltevio.mobile.room.avroom.fragment.ban.LiveRoomBanStateFragment
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.finish.LiveRoomOwnerFinishFragment
import com.caltevio.mobile.room.avroom.other.AddUserBlackListAction
import com.caltevio.mobile.room.avroom.other.RemoveHostPermissionAction
import com.caltevio.mobile.room.avroom.other.ToggleRoomAdminAction
import com.caltevio.mobile.room.avroom.widget.gift.GiftMenuView
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView
import com.caltevio.mobile.room.avroom.widget.pk.PkPageDetailView
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView
import com.caltevio.mobile.room.avroom.widget.room.FreeChatView
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.caltevio.mobile.room.presenter.base.RoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.gift.GiftMenuConfigBean
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.initial.ClientConfigure
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.manager.rtc.VideoSourceViewHandler
import com.pelridor.xchat_core.room.bean.IMChatMembers
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.model.RoomSettingsModel
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import unnamed.RoomApiClient
import unnamed.ActionTask
import com.pelridor.xchat_core.statistic.FirebaseUtil
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Objects

import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import unnamed.DensityUtils
import unnamed.ServiceLocator
import unnamed.CryptoUtils
import unnamed.RoomFunctionListener
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import unnamed.FloatViewManager
import unnamed.GlideImageLoader
import unnamed.ImageLoadHelper
import unnamed.ActionListener
import unnamed.RoomFunctionClickHandler
import unnamed.RoomFunctionDialog
import unnamed.RoomMicListener
import unnamed.OnMicroUserClickListener
import com.pelridor.xchat_core.praise.IPraiseCore
import unnamed.RoomNavigator
import unnamed.StringUtils
import unnamed.SvgaLoader
import unnamed.TaggedItem
import unnamed.ToastUtils
import unnamed.VideoRoomTrackListener

/**
 * Every widget use below is wrapped in a null check, even for getters typed non-null. A room whose
 * layout lacks a widget therefore skips that step instead of failing.
 */
abstract class VideoRoomDetailFragment : BaseRoomDetailFragment<VideoRoomView, VideoRoomPresenter>(), VideoRoomView {
    /** Both the base screen and the view contract carry onRoomClosed; the screen's one is meant. */
    override fun onRoomClosed() {
        // The qualifier picks the base fragment's body. A bare super call would be ambiguous when
        // both supertypes provide one.
        super<BaseRoomDetailFragment>.onRoomClosed()
    }

    /** The presenter's blacklist checks: the user's card opens unless a blacklist stands between. */
    override fun onRoomBlacklistChecked(uid: Long, inBlacklist: Boolean) = showUserUnlessBlacklisted(uid, inBlacklist)

    /**
     * Forwards the presenter's answer, together with the UserInfo it already loaded, to the base
     * screen's checkUserBlacklist.
     */
    override fun onUserBlacklistChecked(uid: Long, inBlacklist: Boolean, userInfo: UserInfo) =
        checkUserBlacklist(uid, inBlacklist, userInfo)

    /**
     * 列表点击事件
     */
    /**
     * The owner's info bar (MicroUserInfoView): a tap on the owner opens the owner's profile; the
     * follow mark follows the owner, or unfollows when already following.
     */
    var microUserClickListener: OnMicroUserClickListener? = object : OnMicroUserClickListener {
        // Without a current room the tap does nothing. Otherwise the owner's uid from that room
        // goes to showUserInfo.
        override fun onUserInfoClick() {
            val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
            showUserInfo(roomInfo.uid)
        }

        // The attention flag is the state before the tap: true means already following, so the
        // follow is cancelled.
        override fun onAttentionClick(attention: Boolean) {
            val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
            val praiseCore = ServiceLocator.getCore(IPraiseCore::class.java) as IPraiseCore
            // Both calls take the owner's uid as a string. cancelPraise gets an extra true
            // argument that praise does not take.
            if (attention) praiseCore.cancelPraise(roomInfo.uid.toString(), true) else praiseCore.praise(roomInfo.uid.toString())
        }
    }
    /** The mic seats: a tap on a seat's member opens that member's menu. */
    var listenerFactory: RoomMicListener? = RoomMicListener { member, position -> showMemberMenu(member, position) }
    /** The bottom bar's link-mic button: each room answers it in onRoomPrepare. */
    @JvmField
    var stateListener: View.OnClickListener? = View.OnClickListener { onRoomPrepare() }
    /**
     * Set to the current time each time delayedTask runs, and back to 0 by resetPendingState.
     */
    var lastActionTime: Long = 0L
    /**
     * -1 is the idle value that resetPendingState restores.
     */
    var pendingEventType: Int = -1
    /**
     * Cleared by resetPendingState together with the other pending fields.
     */
    var hasPendingFinish: Boolean = false
    /** Set while [delayedTask] is posted with its 3 s delay (VideoRoomTrackListener), so it is posted once. */
    var delayedTaskPosted: Boolean = false
    /**
     * Posted by the face check (VideoRoomTrackListener) once no face was seen for over 10 s: the server
     * hears it (room/no/face) and answers with its face-check notice. The next report waits another 10 s.
     */
    var delayedTask: Runnable? = Runnable {
        // Cleared before anything else, so the task can be posted again even when the room check
        // below returns early.
        delayedTaskPosted = false
        // Stamped before the room check, so a run with no current room still counts as the last
        // action.
        lastActionTime = System.currentTimeMillis()
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return@Runnable
        // The default request parameters are extended with the room's id and owner uid, both as
        // strings.
        val params = BaseMvpModel().getDefaultParams()
        params["roomId"] = roomInfo.roomId.toString()
        params["roomUid"] = roomInfo.uid.toString()
        // Either answer is only logged. A failed report is not retried, and the next report needs
        // another post of this task.
        RoomApiClient.getApiService().markNoFace(params).enqueue(object : OnRetrofitCallback<Any>() {
            override fun onSuccess(response: Any?, message: String) {
                LogUtil.i("openFaceCheck", "no face reported")
            }

            override fun onFail(code: Int, message: String) {
                LogUtil.i("openFaceCheck", "no face report failed: $code $message")
            }
        })
    }
    /**
     * Counts owner mic calibration attempts. It is set to 0 when a calibration starts and by
     * cancelOwnerMicTask, and capped at three by the task itself.
     */
    var retryCount = 0

    // 房主在麦上时延时执行的任务
    var ownerMicTask: Runnable? = null

    /**
     * Hands the base screen the seat listener. After onDestroyView this returns null.
     */
    override fun getMicroItemClickListener(): RoomMicListener? {
        return listenerFactory
    }

    /**
     * The uid becomes the gift target. -1 means no preselected gift, because showGiftPanel only
     * preselects for positions above 0.
     */
    final override fun sendRoomMessage(uid: Long, pageFromLabel: String?, isAll: Boolean) {
        showGiftPanel(uid, -1, pageFromLabel, isAll)
    }

    /**
     * Builds and shows a fresh function dialog on each call. The seat count, the gift menu flag
     * and the click handler all come from overridable methods.
     */
    final override fun initViews() {
        // 房间功能弹框
        val roomFunctionDialog = RoomFunctionDialog(mContext)
        // getMaxMicCount returns 3 unless a subclass overrides it.
        roomFunctionDialog.selectedType = getMaxMicCount()
        // isInteractionEnabled is false by default, so the gift menu entry stays hidden unless a
        // room turns it on.
        roomFunctionDialog.showGiftMenu = isInteractionEnabled()
        // One handler is created per dialog and shared by every tool entry below, so subclass
        // state in it lives as long as this dialog.
        val d = createDialogCallback()
        roomFunctionDialog.listener = object : RoomFunctionListener {
            // Each tool goes to the room's callback for it; private chat, feedback and share go where the voice
            // room sends them; the tools no room handles do nothing here.
            override fun onFunctionClick(bean: RoomFunctionBean) {
                when (bean.functionType) {
                    RoomFunctionEnum.ROOM_PRIVATE_CHAT -> startActivity(Intent(mContext, RoomPersonalChatDialog::class.java))
                    RoomFunctionEnum.ROOM_FEEDBACK -> FeedbackActivity.start(mContext, 0)
                    RoomFunctionEnum.ROOM_SHARE -> showShareRoomDialog()
                    RoomFunctionEnum.ROOM_BEAUTY -> showFaceUnityDialog()
                    RoomFunctionEnum.ROOM_DOWN_MIC -> d.onFunctionAction2(bean)
                    RoomFunctionEnum.ROOM_PLAY_MUSIC -> d.onFunctionAction4(bean)
                    RoomFunctionEnum.ROOM_QUIT -> d.onFunctionAction5(bean)
                    RoomFunctionEnum.ROOM_REVERSAL -> d.onFunctionAction6(bean)
                    RoomFunctionEnum.ROOM_SOUND -> d.onFunctionAction7(bean)
                    RoomFunctionEnum.ROOM_STICKER -> d.onFunctionAction8(bean)
                    RoomFunctionEnum.ROOM_TICKET -> d.onFunctionAction9(bean)
                    RoomFunctionEnum.ROOM_VIDEO -> d.onFunctionAction10(bean)
                    RoomFunctionEnum.ROOM_SETTING -> d.openRoomSettings(bean)
                    RoomFunctionEnum.ROOM_GIFT_MENU -> showGiftMenuDialog()
                    else -> {}
                }
            }
        }
        // The dialog is shown first and filled by loadFunctions afterwards. The subclass hook then
        // gets the shown, filled dialog.
        roomFunctionDialog.show()
        roomFunctionDialog.loadFunctions()

        onMenuDialogShown(roomFunctionDialog)
    }

    /**
     * Empty by default. Rooms override it to adjust the function dialog after it has been shown.
     */
    open fun onMenuDialogShown(dialog: RoomFunctionDialog) {}

    /** The owner's interaction-gift menu (GiftMenuDialog), which the tools offer when the room has it. */
    open fun showGiftMenuDialog() {}

    /**
     * Passes the member update to the online members view, if this room has one.
     */
    final override fun onChatMembersUpdated(members: IMChatMembers) {
        if (getOnlineMembersView() != null) {
            getOnlineMembersView().setupOnlineMembers2(members)
        }
    }

    /**
     * The base listeners are set first. Every widget wired here is optional and is skipped when
     * its getter returns null.
     */
    override fun onSetListener() {
        super.onSetListener()

        // After onDestroyView the listener is null, so a later call clears the bar's listener
        // instead of setting it.
        getMicroUserInfoView()?.setOnMicroUserClickListener(microUserClickListener)
        // The action button only triggers reloadRoomState of the base screen.
        getRoomActionButton()?.setOnClickListener { reloadRoomState() }
        // The secondary button is the anchor's mission icon (the older call rooms name it so): it
        // opens the anchor task page.
        getSecondaryButton()?.setOnClickListener { CommonWebViewActivity.start(mContext, BaseUrl.ANCHOR_TASK) }
        if (getPkDetailView() != null) {
            // The PK bar's own side (2) shows this room's contribution list.
            getPkDetailView()!!.setOnSimpleInfoClickListener(PkPageDetailView.OnSimpleInfoClickListener { type ->
                if (type == 2) showContributeList(AvRoomDataManager.get().roomOwnerMemberInfo)
            })
            // The client configuration can be null before it is loaded. In that case the PK view
            // gets no visibility listener.
            val clientConfigure: ClientConfigure? =
                (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).clientConfigure
            if (clientConfigure != null && clientConfigure.isStickerConf()) {
                // A new RoomFunctionClickHandler is made here, separate from the one the function
                // dialog uses. Its updateStickerVisibility answers PK view visibility changes.
                getPkDetailView()!!
                    .setOnPkDetailViewVisibleListener(RoomFunctionClickHandler(this)::updateStickerVisibility)
            }
        }
        if (getHourRankView() != null) {
            // Each tap opens a new hour rank list dialog.
            getHourRankView()?.setOnClickListener { showDialogFragment(RoomHourRankListDialog()) }
        }
        // 房间在线人数（人员列表）
        if (getOnlineMembersView() != null) {
            // Taps on the online members go to a new VideoRoomTrackListener, separate from the one
            // openFaceCheck registers with the RTC engine.
            getOnlineMembersView()
                .setOnMembersClickListener(VideoRoomTrackListener(this))
        }
        if (getGoldTextView() != null) {
            // Like the PK side tap, this opens the owner's contribution list and does nothing when
            // the owner member info is missing.
            getGoldTextView()?.setOnClickListener { showContributeList(AvRoomDataManager.get().roomOwnerMemberInfo) }
        }
    }

    /**
     * Sends the room id, owner uid, room type and start page, all as strings, to the extra info
     * request.
     */
    final override fun onRoomEnterExtra() {
        val currRoomInfo = AvRoomDataManager.get().currentRoomInfo
        if (currRoomInfo == null) return
        val presenter = mvpPresenter
        val params = presenter.model.getDefaultParams()
        params["roomId"] = currRoomInfo.roomId.toString()
        params["roomUid"] = currRoomInfo.uid.toString()
        params["roomType"] = currRoomInfo.roomType.toString()
        params["startFromPage"] = currRoomInfo.startFromPage.toString()
        // The room's extra info (room/entry/extra) goes to the room screen while it is attached.
        RoomApiClient.getApiService().getRoomEntryExtra(params).enqueue(object : OnRetrofitCallback<RoomExtraInfo>() {
            override fun onSuccess(response: RoomExtraInfo?, message: String) {
                // The isAdded check drops a late answer that arrives after the fragment left its
                // activity. A null body is ignored as well.
                if (response != null && isAdded) onRoomExtraUpdated(response)
            }

            override fun onFail(code: Int, message: String) {
                // A failure is only logged, with no retry.
                LogUtil.i("room_log-->IM", "room extra info failed: $code $message")
            }
        })
    }

    /**
     * The base entry runs first. Almost everything below, including the hour rank, online count,
     * gold, stickers and auto-link tip, runs only when the room has a MicroUserInfoView.
     */
    override fun onRoomEnter(roomInfo: RoomInfo, isVoiceAdmin: Boolean) {
        super.onRoomEnter(roomInfo, isVoiceAdmin)
        roomInfo.mission
        if (getMicroUserInfoView() != null) {
            val view = getMicroUserInfoView()!!
            val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
            if (currentRoomInfo != null) {
                // The owner avatar goes into levelImage with the arguments true, 0 and 4 for
                // ImageLoadHelper.
                ImageLoadHelper.loadAvatar(view.binding?.levelImage, currentRoomInfo.getAvatar(), true, 0, 4)
                // Video rooms show the owner's nick. Other rooms show the room title and fall back
                // to the nick when the title is empty.
                if (currentRoomInfo.isVideoRoom()) {
                    view.binding?.nameText?.setText(currentRoomInfo.getNick())
                } else {
                    view.binding?.nameText?.setText(
                        if (StringUtils.isNotEmpty(currentRoomInfo.getTitle())) currentRoomInfo.getTitle()
                        else currentRoomInfo.getNick()
                    )
                }
                val cacheLoginUserInfo =
                    (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo
                // The plain numeric ID is shown only to a logged-in user for whom isOuterTube() is
                // true and whose official level is exactly 1.
                if (cacheLoginUserInfo != null && cacheLoginUserInfo.isOuterTube()
                    && cacheLoginUserInfo.getOfficialLv() == 1
                ) {
                    view.binding?.infoLayout?.visibility = View.VISIBLE
                    view.binding?.idText?.visibility = View.VISIBLE
                    view.binding?.vipIdView?.visibility = View.GONE
                    view.binding?.idText?.setText("ID:" + currentRoomInfo.getErbanNo())
                }
                val roomOwnerMemberInfo = AvRoomDataManager.get().roomOwnerMemberInfo
                if (roomOwnerMemberInfo != null) {
                    // This runs after the plain ID block. When the owner has a pretty number with
                    // a level above 0, it hides the plain ID and shows the pretty one instead, for
                    // any viewer.
                    if (roomOwnerMemberInfo.isHasPrettyErbanNo() && roomOwnerMemberInfo.getPrettyLv() > 0) {
                        view.binding?.infoLayout?.visibility = View.VISIBLE
                        view.binding?.idText?.visibility = View.GONE
                        view.binding?.vipIdView?.visibility = View.VISIBLE
                        view.binding?.vipIdView?.setPrettyId(
                            R.dimen.dp_9, roomOwnerMemberInfo.getPrettyLv(),
                            currentRoomInfo.getErbanNo()
                        )
                    }
                    // With a headwear animation url, the badge and SVGA animation are loaded.
                    // Without one, both are loaded through the default paths in the else branch.
                    val hasHeadwear = StringUtils.isNotEmpty(roomOwnerMemberInfo.getHeadwear_vgg_url())
                    val binding = view.binding
                    if (hasHeadwear) {
                        val svga = binding?.animationView
                        // The animation view's tag holds the url it last loaded. If the same url
                        // is already animating, nothing is reloaded, so the running animation does
                        // not restart.
                        if (svga != null && svga.isAnimating) {
                            if (svga.tag == roomOwnerMemberInfo.getHeadwear_vgg_url()) {
                                LogUtil.d("MicroUserInfoView", "同一个，不再进行渲染。")
                            } else {
                                // The tag is updated before loading so the next room entry can
                                // compare against this url.
                                view.binding?.animationView?.tag = roomOwnerMemberInfo.getHeadwear_vgg_url()
                                GlideImageLoader.loadImage(
                                    view.binding?.badgeImage,
                                    roomOwnerMemberInfo.getHeadwear_url(),
                                    false
                                )
                                // The stored url passes through CryptoUtils.decodeUrl before
                                // loading. The animation is sized 50 dp square and gets the custom
                                // headwear flag and the owner's nick.
                                SvgaLoader.loadSvga(
                                    view.binding?.animationView,
                                    CryptoUtils.decodeUrl(roomOwnerMemberInfo.getHeadwear_vgg_url(), "MIIBIjANBgkqhkiG9w0B"),
                                    true,
                                    DensityUtils.dp2px(50.0f),
                                    DensityUtils.dp2px(50.0f),
                                    roomOwnerMemberInfo.isCustomHeadwear(),
                                    roomOwnerMemberInfo.getNick()
                                )
                            }
                        } else {
                            // When the animation is not running, it is always reloaded, whatever
                            // the tag holds.
                            binding?.animationView?.tag = roomOwnerMemberInfo.getHeadwear_vgg_url()
                            GlideImageLoader.loadImage(
                                view.binding?.badgeImage,
                                roomOwnerMemberInfo.getHeadwear_url(),
                                false
                            )
                            SvgaLoader.loadSvga(
                                view.binding?.animationView,
                                CryptoUtils.decodeUrl(roomOwnerMemberInfo.getHeadwear_vgg_url(), "MIIBIjANBgkqhkiG9w0B"),
                                true,
                                DensityUtils.dp2px(50.0f),
                                DensityUtils.dp2px(50.0f),
                                roomOwnerMemberInfo.isCustomHeadwear(),
                                roomOwnerMemberInfo.getNick()
                            )
                        }
                    } else {
                        // Without an animation url, the badge is loaded with the true flag and the
                        // SVGA view gets the raw url through loadSvgaWithDefaults.
                        GlideImageLoader.loadImage(binding?.badgeImage, roomOwnerMemberInfo.getHeadwear_url(), true)
                        SvgaLoader.loadSvgaWithDefaults(
                            view.binding?.animationView,
                            roomOwnerMemberInfo.getHeadwear_vgg_url(),
                            false, 0, 0, 60
                        )
                    }
                    val ivVip = view.binding?.frameImage
                    val vip = roomOwnerMemberInfo.getVip()
                    // The VIP frame picture comes from the owner's VIP info, or null when the
                    // owner has none.
                    GlideImageLoader.loadImageWithCurrentDrawable(ivVip, vip?.getVipPic())
                }
            }
            if (getHourRankView() != null) {
                getHourRankView()?.setupHourRankView(roomInfo)
            }
            // Formats the entry's online count and refreshes the member list.
            this.updateOnlineCount(roomInfo)
            val currRoomInfo = AvRoomDataManager.get().currentRoomInfo
            var roomReceivedGold: Long = 0
            // An auto-link room's owner sees receiveGold. Everyone else sees receiveSum. With no
            // current room the text reads 0; for example, a non-owner in a room with receiveSum
            // 520 sees "520". Event 65 applies the same rule.
            if (AvRoomDataManager.get().isAutoLink() && AvRoomDataManager.get().isRoomOwner()) {
                if (currRoomInfo != null) {
                    roomReceivedGold = currRoomInfo.receiveGold
                }
            } else if (currRoomInfo != null) {
                roomReceivedGold = currRoomInfo.receiveSum
            }
            this.setReceiveGoldText(roomReceivedGold.toString() + "")
            // Passes -2 to the base screen's updateMicPosition.
            updateMicPosition(-2)
            val clientConfigure: ClientConfigure? =
                (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).clientConfigure

            // Stickers load on entry only for room types 10, 6 and 11, with no member in a PK,
            // outside auto-link and with stickers enabled in the client configuration. Event 134
            // uses the same test without the room type check.
            if (getStickerView() != null && (roomInfo.roomType == 10 || roomInfo.roomType == 6 || roomInfo.roomType == 11) && AvRoomDataManager.get().hasNoMemberInPk() && !AvRoomDataManager.get().isAutoLink() && clientConfigure != null && clientConfigure.isStickerConf()) {
                getStickerView()!!.setStickInfo(AvRoomDataManager.get().getStickerList())
            }

            // In auto-link a local tip message is added to the chat at once, and the room user
            // type is not requested. Event 153 requests it again later.
            if (AvRoomDataManager.get().isAutoLink()) {
                val message: ChatRoomMessage = ChatRoomMessage()
                message.setRoute("ChatRoomTip")
                message.setContent(getString(R.string.waiting_for_connect))
                IMNetEaseManager.get().addMessagesImmediately(message)
            } else {
                mvpPresenter.requestRoomUserType(roomInfo.roomType, roomInfo.uid)
            }
        }

        // The mic configuration is requested on every entry, even when the info view is missing.
        // Event 160 requests it again.
        mvpPresenter.requestMicroConfig()
    }

    /**
     * Shortens large counts by truncating, not rounding, using BigDecimal rounding mode 1 (round
     * down). For example, 1,234,567 becomes 1.234567 and then "1m"; 15,800 becomes "15k"; 999
     * stays "999". The shortened count and the member list are then both pushed to the online
     * members view.
     */
    fun updateOnlineCount(roomInfo: RoomInfo) {
        val mCurrentOnlineNum = roomInfo.onlineNum
        var onlineNum: String
        if (mCurrentOnlineNum >= 1000000L) {
            // The division is done in float before widening to double, so very large counts can
            // lose precision before truncation.
            onlineNum = BigDecimal((mCurrentOnlineNum / 1000000.0f).toDouble()).setScale(0, 1).toString()
            onlineNum += "m"
        } else if (mCurrentOnlineNum >= 1000L) {
            onlineNum = BigDecimal((mCurrentOnlineNum / 1000f).toDouble()).setScale(0, 1).toString()
            onlineNum += "k"
        } else {
            onlineNum = mCurrentOnlineNum.toString()
        }
        if (getOnlineMembersView() != null) {
            getOnlineMembersView().setupOnlineMembers(onlineNum)
            getOnlineMembersView()
                .setupOnlineMembers(AvRoomDataManager.get().getOnlineMemberList())
        }
    }

    /**
     * Events are handled only when both the event and the presenter exist. The base screen's
     * onRoomEvent is called afterwards in every case, including a null event.
     */
    override fun onRoomEvent(roomEvent: RoomEvent?) {
        if (roomEvent != null && mvpPresenter != null) {
            when (roomEvent.event) {
                // Events 2 and 64 show the server's reason in a one-button dialog. Only the
                // confirm button leaves the room and closes the screen.
                2, 64 -> EasyAlertDialogHelper.showOneButtonDiolag(
                    context, null, roomEvent.reason_msg,
                    this.getString(R.string.confirm), false,
                    View.OnClickListener {
                        // The server closed the room: confirming leaves it.
                        AvRoomDataManager.get().exitRoom()
                        finish()
                    }
                )

                // Events 4 and 6 clear the link-mic flag in the shared room data before the
                // subclass redraws its link-mic button.
                4, 6 -> {
                    AvRoomDataManager.get().setInLianMicro(false)
                    refreshLianMicroView()
                }

                10 -> roomEvent.roomInfo.mission

                100 -> {
                    roomEvent.roomInfo.mission
                    // Event 100 switches the mission update view on with true.
                    getMissionUpdateView()?.setupRoomMissionUpdateView(true)
                }

                119 -> {
                    if (getHourRankView() != null) {
                        // Event 119 redraws the hour rank from the room info carried by the event,
                        // not from the cached room.
                        getHourRankView()?.setupHourRankView(roomEvent.roomInfo)
                    }
                }

                // Event 134 refreshes the stickers under the same PK, auto-link and configuration
                // rules as on entry.
                134 -> {
                    val clientConfigure: ClientConfigure? =
                        (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).clientConfigure
                    if (getStickerView() != null && AvRoomDataManager.get().hasNoMemberInPk()
                        && !AvRoomDataManager.get().isAutoLink() && clientConfigure != null
                        && clientConfigure.isStickerConf()
                    ) {
                        getStickerView()!!.setStickInfo(AvRoomDataManager.get().getStickerList())
                    }
                }

                153 -> {
                    // Event 153 applies the gift menu config when the event carries one. Without
                    // one, the room user type is requested again after a random delay below 1.5 s;
                    // for example, a random value of 0.4 gives 600 ms.
                    if (roomEvent.giftMenuConfigBean != null) {
                        applyGiftMenuConfig(roomEvent.giftMenuConfigBean)
                    } else {
                        // 随机延时后重新获取
                        val delay = (Math.random() * 1500.0).toLong()
                        // The delayed run reads the current room again and checks the presenter,
                        // so it acts on whichever room is current when it fires.
                        AvRoomDataManager.get().delayHandler.postDelayed({
                            val info = AvRoomDataManager.get().currentRoomInfo
                            if (info != null && mvpPresenter != null) mvpPresenter.requestRoomUserType(info.roomType, info.uid)
                        }, delay)
                    }
                }

                160 -> mvpPresenter.requestMicroConfig()

                // Events 34 and 35 carry a member. If that member is the room owner, the room is
                // treated as finished. For anyone else, the online count is refreshed only when
                // the member's updateTime is newer than the manager's timestamp, so older updates
                // are ignored.
                34, 35 -> {
                    val imChatRoomMember: IMChatRoomMember? = roomEvent.chatRoomMessage.imChatRoomMember
                    if (imChatRoomMember != null) {
                        // The account goes through toLong and back to a string. A non-numeric
                        // account throws NumberFormatException here.
                        if (AvRoomDataManager.get().isRoomOwner(imChatRoomMember.account.toLong().toString())) {
                            showRoomFinishedPage()
                        } else if (imChatRoomMember.updateTime > AvRoomDataManager.get().timestamp) {
                            val currRoomInfo = AvRoomDataManager.get().currentRoomInfo
                            if (currRoomInfo != null) {
                                this.updateOnlineCount(currRoomInfo)
                            }
                        }
                    }
                }

                // Event 92 starts a calibration only when the owner is on the mic and the own mic
                // info is missing or in the background state. Any earlier calibration is cancelled
                // first and the counter restarts.
                92 -> {
                    if (AvRoomDataManager.get().isOwnerOnMic()) {
                        val myself = AvRoomDataManager.get().roomQueueMemberInfoMyself
                        val micInfo = myself?.mRoomMicInfo
                        if (micInfo == null || micInfo.isBackgroundState()) {
                            cancelOwnerMicTask()
                            retryCount = 0
                            // Runs at 2 s, 4 s and 6 s after the event, raising the counter to 1,
                            // 2 and 3. After the third run the task cancels itself, so at most
                            // three position requests are sent.
                            ownerMicTask = object : Runnable {
                                override fun run() {
                                    // Gives up after three consecutive calibration attempts.
                                    if (retryCount >= 3) {
                                        cancelOwnerMicTask()
                                        return
                                    }
                                    val manager = AvRoomDataManager.get()
                                    val ownMic = manager.roomQueueMemberInfoMyself?.mRoomMicInfo
                                    // Nothing to correct when the owner is off the mic or the own
                                    // mic entry is not in the background state.
                                    if (!manager.isOwnerOnMic() || (ownMic != null && !ownMic.isBackgroundState())) {
                                        cancelOwnerMicTask()
                                        return
                                    }
                                    // The counter also rises when the own mic info is still
                                    // missing, so such runs use up attempts without sending a
                                    // request.
                                    retryCount++
                                    if (ownMic != null) {
                                        LogUtil.i("room_log-->IM", "前台麦位状态校准->次数: $retryCount")
                                        // Re-sends the own mic position to resync the mic state.
                                        mvpPresenter.requestMicPosition(ownMic.position, true)
                                    }
                                    // Retries every 2000 ms until three attempts are made.
                                    if (retryCount < 3) {
                                        manager.delayHandler.postDelayed(this, 2000L)
                                    } else {
                                        cancelOwnerMicTask()
                                    }
                                }
                            }
                            // The first attempt is delayed 2000 ms, like the retries.
                            AvRoomDataManager.get().delayHandler.postDelayed(ownerMicTask!!, 2000L)
                        }
                    }
                }

                // Event 93 stops any pending owner mic calibration.
                93 -> cancelOwnerMicTask()

                // Event 65 refreshes the gold text under the same owner and auto-link rule as on
                // entry.
                65 -> {
                    if (AvRoomDataManager.get().isAutoLink() && AvRoomDataManager.get().isRoomOwner()) {
                        setReceiveGoldText(roomEvent.receiveGold.toString())
                    } else {
                        setReceiveGoldText(roomEvent.receiveSum.toString())
                    }
                    if (AvRoomDataManager.get().isAutoLink() && getFreeChatView() != null) {
                        if (roomEvent.createCouponsRemainTime > 0) {
                            // The remaining coupon time arrives in milliseconds and is shown in
                            // whole seconds, truncated; for example, 45,500 becomes 45. Zero or
                            // negative values show 0.
                            getFreeChatView()!!.setNum((roomEvent.createCouponsRemainTime / 1000).toInt())
                        } else {
                            getFreeChatView()!!.setNum(0)
                        }
                    }
                }

                66 -> {
                    // Event 66's render bundle only reaches a mic view of type VideoMicroView.
                    // Other mic views ignore it.
                    if (microView is VideoMicroView) {
                        (microView as VideoMicroView).handleRenderBundle(roomEvent.renderBundle)
                    }
                }

                else -> {}
            }
        }
        super.onRoomEvent(roomEvent)
    }

    // 展示礼物列表
    fun showGiftPanel(
        roomId: Long,
        position: Int,
        pageFromLabel: String?,
        isDed: Boolean
    ) {
        // Does nothing once the fragment is detached or being removed, so late taps from dialogs
        // cannot open the panel.
        if (isNotAttached() || this.isRemoving) {
            return
        }
        if (getGiftPagerSelector() != null) {
            // Multi-video, multi-show and link-MS rooms give the selector the whole mic queue with
            // the target. The other rooms set up a single target. The parameter named roomId
            // carries the target uid from every caller here.
            if (AvRoomDataManager.get().isMultiVideoRoom() || AvRoomDataManager.get()
                    .isMultiShowVideoRoom() || AvRoomDataManager.get().isVideoRoomLinkMSMode()
            ) {
                getGiftPagerSelector()
                    .setMicMembers(
                        AvRoomDataManager.get().micQueueMemberMap, roomId,
                        isDed
                    )
            } else {
                getGiftPagerSelector().setupView(roomId)
            }
            // Only positive values preselect a gift, so -1 and 0 keep the selector's default.
            if (position > 0) {
                getGiftPagerSelector().setDefaultNormalSelectGiftId(position)
            }
            // The listener is attached before the panel becomes visible, so the first selection
            // already reaches giftSelectorListener.
            getGiftPagerSelector().setGiftPanelListener(giftSelectorListener)
            val selector = getGiftPagerSelector()
            selector.setPanelVisible(true, true)
            GiftPagerSelector.requestGiftActInfo()
            selector.setTrackGiftPanelTrigger(pageFromLabel)
            if (AvRoomDataManager.get().isAutoLink()) {
                // The panel-show statistic is sent only in auto-link rooms.
                FirebaseUtil.callGiftPanelShow(pageFromLabel)
            }
        }
    }

    /**
     * Reads the manager's roomInfo rather than currentRoomInfo. Without a room or a member, no
     * dialog opens.
     */
    fun showContributeList(currUser: IMChatRoomMember?) {
        val currentRoomInfo = AvRoomDataManager.get().roomInfo
        if (currentRoomInfo == null || currUser == null) return
        showDialogFragment(
            RoomContributeListDialog.newInstance(
                currentRoomInfo.roomId.toString(),
                currUser.account
            )
        )
    }

    @JvmOverloads
    open fun startVideoCall() {
        // The call target is built from the current room's nick, uid and avatar, with
        // videoCallSource set to 4. Without a current room, neither the call nor the statistic
        // happens.
        val currRoomInfo: RoomInfo? = AvRoomDataManager.get().currentRoomInfo
        if (currRoomInfo != null) {
            val user: UserInfo = UserInfo()
            user.nick = currRoomInfo.nick
            user.uid = currRoomInfo.uid
            user.avatar = currRoomInfo.avatar
            user.videoCallSource = 4
            VideoCallBusinessHandler.getInstance()
                .startCallWithUser(user)
            FirebaseStatisticManager.onFirebaseEvent("click_room_video_call")
        }
    }

    fun openFaceCheck() {
        LogUtil.i("room_log-->IM", "openFaceCheck")
        // Registers a new VideoRoomTrackListener for this fragment as the RTC engine's track count
        // listener, replacing whatever listener was set there before.
        RtcEngineManager.get().setOnTrackCountChangeListener(VideoRoomTrackListener(this))
    }

    /**
     * Inside a RoomFrameActivity, the activity shows its owner finish page. Any other host
     * activity just closes the screen.
     */
    fun exitWithoutCall(
        roomId: Long,
        uid: Long,
        roomAvatar: String,
        liveRecordId: String?
    ) {
        LogUtil.d("doExit", "currRoomInfo no callId")
        if (activity is RoomFrameActivity) {
            (activity as RoomFrameActivity).showOwnerFinish(
                roomId,
                uid,
                roomAvatar,
                liveRecordId
            )
        } else {
            finish()
        }
    }

    /**
     * Adds the owner settlement page with the call id. A second call while that page exists only
     * logs and returns, so the page is never added twice.
     */
    fun exitWithIncome(
        roomId: Long,
        uid: Long,
        roomAvatar: String?,
        callId: Long,
        liveRecordId: String?
    ) {
        LogUtil.d("doExit", "exitRoomWithIncome have callId")
        if (activity is RoomFrameActivity) {
            val activity = activity as RoomFrameActivity
            if (activity.ownerFinishFragment != null) {
                // 表明结算页已经存在，不需要重复添加
                val type = activity.roomType
                LogUtil.i(
                    "room_log-->IM",
                    StringBuilder("结算页已存在-> roomId：").append(roomId).append(" callId: ").append(callId)
                        .append(" roomType: ").append(type).append(" liveRecordId: ").append(liveRecordId)
                        .toString()
                )
                return
            }
            // The video source view is released and the bottom area hidden before the settlement
            // page covers the main content.
            VideoSourceViewHandler.instance.releaseView()
            activity._binding.flBottomFragment.visibility = View.GONE

            val type = activity.roomType
            val bundle = Bundle()
            bundle.putLong("uid", uid)
            bundle.putLong("callId", callId)
            bundle.putLong("roomId", roomId)
            bundle.putString("roomAvatar", roomAvatar)
            bundle.putInt("roomType", type)
            bundle.putString("liveRecordId", liveRecordId)
            val frag = LiveRoomOwnerFinishFragment()
            frag.setArguments(bundle)
            // The activity field is set before the commit, so a repeated call made before the
            // transaction runs still hits the guard above.
            activity.ownerFinishFragment = frag
            // commitAllowingStateLoss lets the page be added even after the activity saved its
            // state, when a plain commit would throw.
            activity.supportFragmentManager.beginTransaction()
                .add(activity._binding.rlMainContent.id, activity.ownerFinishFragment!!, null)
                .commitAllowingStateLoss()

            //房主结算页展示时不自动连线
            AvRoomDataManager.get().setAutoLink(false)
        } else {
            finish()
        }
    }

    /** The patrol's block of the anchor, confirmed first (the guest rooms' penalty dialogs). */
    open fun showBlockAnchorDialog(fromType: Int, roomId: Int, reason: String?) {
        // Without a current room from RoomApiClient, no dialog opens.
        val roomInfo = RoomApiClient.currentRoomInfo() ?: return
        // fromType days (-1 for good) and roomId hours of block, as the penalty dialog picked them.
        dialogManager.showConfirmDialog(getString(R.string.outer_block_anchor), true, ActionTask {
            dialogManager.showProgressDialog()
            // The parameter named roomId is passed as the second value. The room's own id, taken
            // from RoomApiClient's current room, follows it, then the reason and a fresh
            // penaltyAnswer callback.
            mvpPresenter.model.punishRoomUser(fromType, roomId, roomInfo.roomId, reason, penaltyAnswer())
        })
    }

    /** The answer of a patrol penalty: the progress closes and the server's message shows. */
    fun penaltyAnswer(): OnRetrofitCallback<Any> = object : OnRetrofitCallback<Any>() {
        override fun onSuccess(response: Any?, message: String) {
            dialogManager.dismissDialog()
            ToastUtils.showToast(0, message)
        }

        override fun onFail(code: Int, message: String) {
            dialogManager.dismissDialog()
            ToastUtils.showToast(0, message)
        }
    }

    /**
     * Works only inside a RoomFrameActivity. Unlike the exit methods, any other host gets no page
     * and the screen stays open.
     */
    fun showBanStateFragment() {
        if (activity is RoomFrameActivity) {
            val activity = activity as RoomFrameActivity
            val roomId = AvRoomDataManager.get().roomId
            activity._binding.flBottomFragment.visibility = View.GONE

            val fragment = LiveRoomBanStateFragment()
            val bundle = Bundle()
            bundle.putLong("LIVE_ROOM_ID", roomId)
            fragment.setArguments(bundle)
            activity.banStateFragment = fragment
            activity.supportFragmentManager.beginTransaction()
                .add(activity._binding.rlMainContent.id, activity.banStateFragment!!, null)
                .commitAllowingStateLoss()
            // The presenter's model cache is cleared once the ban page is added.
            mvpPresenter.clearModelCache()
        }
    }

    open fun getPkDetailView(): PkPageDetailView? {
        return null
    }

    /**
     * 开关
     */
    fun toggleCarEffectSwitch() {
        // Without a current room, nothing is sent.
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        // open is the negation of BaseRoomDetailFragment.isCarEffectClosed(). That 1 or 0 is what
        // gets sent and cached; for example, when the effect is closed, 0 is sent.
        val open = !BaseRoomDetailFragment.isCarEffectClosed()
        dialogManager.showProgressDialog()
        RoomSettingsModel().updateCarEffectSwitch(currentRoomInfo, if (open) 1 else 0,
            object : HttpRequestCallBack<RoomInfo>() {
                override fun onFailure(code: Int, msg: String?) {
                    dialogManager.dismissDialog()
                    ToastUtils.showToast(0, msg)
                }

                override fun onSuccess(message: String?, response: RoomInfo?) {
                    dialogManager.dismissDialog()
                    // Only a non-null answer updates the switch. Both the manager's roomInfo and
                    // the current room info are written. A null answer just shows the message.
                    if (response != null) {
                        AvRoomDataManager.get().roomInfo?.setCarEffectSwitch(if (open) 1 else 0)
                        currentRoomInfo.setCarEffectSwitch(if (open) 1 else 0)
                    } else {
                        ToastUtils.showToast(0, message)
                    }
                }
            })
    }

    /**
     * Does nothing without a gold view. A null value is shown as "0".
     */
    open fun setReceiveGoldText(num: String?) {
        if (getGoldTextView() == null) return
        getGoldTextView()?.setText(if (num == null) "0" else num)
    }

    /**
     * The PK listeners are cleared and every listener field is nulled before the base view is
     * destroyed.
     */
    override fun onDestroyView() {
        if (getPkDetailView() != null) {
            getPkDetailView()!!.setOnPkDetailViewVisibleListener(null)
            getPkDetailView()!!.setOnMicroStateChangedListener(null)
            getPkDetailView()!!.setOnSimpleInfoClickListener(null)
        }
        stateListener = null
        listenerFactory = null
        microUserClickListener = null
        // The pending no-face report is removed from the shared handler and the task dropped.
        // Nothing can post it again until the fragment is recreated.
        delayedTask?.let { AvRoomDataManager.get().delayHandler.removeCallbacks(it) }
        delayedTaskPosted = false
        delayedTask = null

        // Stops the owner mic calibration so it cannot request positions for a destroyed view.
        cancelOwnerMicTask()
        super.onDestroyView()
    }

    /**
     * Only acts when a task exists. The counter is reset only on that path.
     */
    fun cancelOwnerMicTask() {
        if (ownerMicTask != null) {
            AvRoomDataManager.get().delayHandler.removeCallbacks(ownerMicTask!!)
            ownerMicTask = null
            retryCount = 0
        }
    }

    /**
     * Moves the floating view into this activity's container. If the view already sits there,
     * nothing changes. Without a floating view, only the container is recorded, which may be null.
     */
    override fun onStart() {
        super.onStart()
        val manager = FloatViewManager.getInstance()
        val container = FloatViewManager.getContainer(activity)
        if (container != null) {
            val floatView: View? = manager.floatView
            if (floatView != null) {
                if (floatView.parent === container) {
                    return
                }
                // The view is removed from the previously recorded container only when it still
                // has a parent, because a view must be detached before addView can take it.
                if (manager.container != null && manager.floatView!!.parent != null) {
                    manager.container!!.removeView(manager.floatView)
                }
                manager.container = container
                container.addView(manager.floatView)
                return
            }
        }
        manager.container = container
    }

    /**
     * Takes the floating view out of this activity's container while it is attached and forgets
     * the container. onStart adds it back.
     */
    override fun onStop() {
        super.onStop()
        val manager = FloatViewManager.getInstance()
        val container = FloatViewManager.getContainer(activity)
        val floatView: View? = manager.floatView
        if (floatView != null && container != null) {
            if (floatView.isAttachedToWindow) {
                container.removeView(manager.floatView)
            }
        }
        manager.container = null
    }

    /**
     * Passed to the function dialog as its selected type.
     */
    open fun getMaxMicCount(): Int {
        return 3
    }

    /**
     * The button whose tap calls reloadRoomState.
     */
    abstract fun getRoomActionButton(): AppCompatImageView?

    open fun getGiftMenuView(): GiftMenuView? {
        return null
    }

    abstract fun getSecondaryButton(): AppCompatImageView?

    abstract fun getMicroUserInfoView(): MicroUserInfoView?

    abstract fun getHourRankView(): HourRankView?

    abstract fun getOnlineMembersView(): VideoOnlineMembersView

    /**
     * Shows the received gold. A tap on it opens the owner's contribution list.
     */
    abstract fun getGoldTextView(): DrawableTextView?

    abstract fun getMissionUpdateView(): RoomMissionUpdateView?

    /** Redraws the bottom bar's link-mic (lian micro) button; the guest rooms that show it override this. */
    open fun refreshLianMicroView() {
    }

    /**
     * Leaves the link-MS mode (its child fragment asks when the link fails or ends); the rooms
     * that join it override this, the others are never in it.
     */
    open fun exitMsMode() {
    }

    /**
     * The link-MS mode's mic queue came (its child fragment tells): the link is set up, so the
     * rooms that wait for it (a timeout while joining) override this; the others are never linked.
     */
    open fun resetLinkState() {
    }

    /**
     * A fee (paid) gift is to be sent to the host: the paid rooms' guests confirm it in the fee gift
     * dialog (they override this); the other rooms have no fee gifts.
     */
    open fun onSendFeeGift(sendUid: Long, fee: GiftInfo) {
    }

    /**
     * Used only by event 65 in auto-link rooms, to show the remaining coupon seconds.
     */
    open fun getFreeChatView(): FreeChatView? {
        return null
    }

    /**
     * Filled with the sticker list on room entry and on event 134.
     */
    open fun getStickerView(): RoomStickerView? {
        return null
    }

    /**
     * Builds one of three seat menus: for the room owner, for ordinary users, and for admins or
     * link hosts. Without a member, room, presenter or mic info at that position, no menu opens.
     * setDefaultInfo(true) is called on the member before any menu is built.
     */
    fun showMemberMenu(userInfo: IMChatRoomMember?, micPosition: Int) {
        if (userInfo == null) return
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        if (mvpPresenter == null) return
        val info = RoomPresenter.getQueueInfoByMicPosition(micPosition)
        val mic = info?.mRoomMicInfo ?: return
        userInfo.setDefaultInfo(true)

        // The current uid is turned into a string and compared with the member's account.
        val isMe = Objects.equals(
            (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid
                .toString(), userInfo.account
        )
        val isManager = AvRoomDataManager.get().isRoomAdmin(userInfo.account.toLong().toString())
        val isOwner = AvRoomDataManager.get().isRoomOwner(userInfo.account.toLong().toString())
        // The owner sees only their profile and leave-mic on their own seat. On another seat they
        // get gift, profile, down-mic, mute toggle, kick, admin toggle and report.
        if (RoomPresenter.isCurrentUserRoomOwner()) {
            if (isMe) {
                val s = ArrayList<TaggedItem>()
                s.add(TaggedItem(getString(R.string.see_data), ActionListener { showUserInfo(userInfo.account.toLong()) }))
                s.add(RoomNavigator.createLeaveMicItem())
                dialogManager.showCommonPopupDialog(getString(R.string.cancel), s)
                return
            }
            val s = ArrayList<TaggedItem>()
            //打赏
            s.add(TaggedItem(getString(R.string.gift_action), ActionListener { showGiftPanel(userInfo.account.toLong(), -1, null, false) }))
            //查看资料
            s.add(TaggedItem(getString(R.string.see_data), ActionListener { showUserInfo(userInfo.account.toLong()) }))
            //下麦
            s.add(getMicroActionItem(userInfo))
            //禁麦
            s.add(
                if (mic.isMicMute) RoomNavigator.createOpenMicItem(ActionListener { mvpPresenter.setMicPositionStateMulti(micPosition, false) })
                else RoomNavigator.createForbidMicItem(ActionListener { mvpPresenter.setMicPositionStateMulti(micPosition, true) })
            )
            //踢房
            s.add(RoomNavigator.createKickItem(mContext, userInfo.account, userInfo.nick))
            // Rooms of type 12 never offer the admin toggle. Otherwise the label and the action
            // follow the member's current admin state.
            if (roomType != 12) {
                roomInfo.roomId.toString()
                val account = userInfo.account
                val setManager = !isManager
                val title = RoomNavigator.resString(
                    if (!isManager) R.string.set_manager else R.string.remove_manager
                )
                s.add(TaggedItem(title, ToggleRoomAdminAction(account, setManager)))
            }
            // The owner's report item passes true, while the admin menu passes false.
            s.add(RoomNavigator.createReportItem(mContext, userInfo, true))
            dialogManager.showCommonPopupDialog(getString(R.string.cancel), s)
            return
        }
        // A user who is not an admin, and is not a link host in a multi-show room, gets only
        // profile and leave-mic on their own seat, or gift and profile on another seat.
        if (!RoomPresenter.isCurrentUserRoomAdmin()
            && (!AvRoomDataManager.get().isMultiShowVideoRoom() || !mvpPresenter.isLinkHost())
        ) {
            val s = ArrayList<TaggedItem>()
            if (isMe) {
                s.add(TaggedItem(getString(R.string.see_data), ActionListener { showUserInfo(userInfo.account.toLong()) }))
                s.add(RoomNavigator.createLeaveMicItem())
            } else {
                s.add(TaggedItem(getString(R.string.gift_action), ActionListener { showGiftPanel(userInfo.account.toLong(), -1, null, false) }))
                s.add(TaggedItem(getString(R.string.see_data), ActionListener { showUserInfo(userInfo.account.toLong()) }))
            }
            dialogManager.showCommonPopupDialog(getString(R.string.cancel), s)
            return
        }
        // Admins and link hosts in multi-show rooms can leave or mute their own seat.
        val s = ArrayList<TaggedItem>()
        if (isMe) {
            s.add(RoomNavigator.createLeaveMicItem())
            s.add(
                if (mic.isMicMute) RoomNavigator.createOpenMicItem(ActionListener { mvpPresenter.setMicPositionStateMulti(micPosition, false) })
                else RoomNavigator.createForbidMicItem(ActionListener { mvpPresenter.setMicPositionStateMulti(micPosition, true) })
            )
        } else {
            //打赏
            s.add(TaggedItem(getString(R.string.gift_action), ActionListener { showGiftPanel(userInfo.account.toLong(), -1, null, false) }))
            //查看资料
            s.add(TaggedItem(getString(R.string.see_data), ActionListener { showUserInfo(userInfo.account.toLong()) }))
            //不属于房主及管理员操作范围
            if (!isManager && !isOwner) {
                s.add(getMicroActionItem(userInfo))
                s.add(
                    if (mic.isMicMute) RoomNavigator.createOpenMicItem(ActionListener { mvpPresenter.setMicPositionStateMulti(micPosition, false) })
                    else RoomNavigator.createForbidMicItem(ActionListener { mvpPresenter.setMicPositionStateMulti(micPosition, true) })
                )
                //踢房
                s.add(RoomNavigator.createKickItem(mContext, userInfo.account, userInfo.nick))
                s.add(RoomNavigator.createReportItem(mContext, userInfo, false))
                // The personal blacklist entry is hidden only when the room is type 12 and the
                // current user is a link host.
                if (roomType != 12 || !mvpPresenter.isLinkHost()) {
                    val ctx = mContext
                    roomInfo.roomId.toString()
                    s.add(
                        TaggedItem(
                            RoomNavigator.resString(R.string.add_to_personal_black_list),
                            ActionListener {
                                // Confirmed first; the IM blacklist follows the server's answer.
                                dialogManager.showConfirmDialog(
                                    ctx.getString(R.string.add_to_personal_black_list_has_no_chat), true,
                                    AddUserBlackListAction(userInfo)
                                )
                            }
                        )
                    )
                }
                // Removing a host permission is offered only for a member marked as a pending
                // local MS host, in a multi-show room, when the current user is a link host.
                if (userInfo.isLocalPendingMsHost() && AvRoomDataManager.get().isMultiShowVideoRoom()
                    && mvpPresenter.isLinkHost()
                ) {
                    val ctx = mContext
                    val roomIdText = roomInfo.roomId.toString()
                    s.add(
                        TaggedItem(
                            RoomNavigator.resString(R.string.cancel_host_permission),
                            ActionListener {
                                dialogManager.showConfirmDialog(
                                    ctx.getString(R.string.cancel_host_permission), true,
                                    RemoveHostPermissionAction(roomIdText, userInfo)
                                )
                            }
                        )
                    )
                }
            } else {
                // On the seat of an admin or the owner, muting and down-mic are offered only when
                // the target is not the owner. Unmuting any muted seat is still offered; for
                // example, a muted owner seat shows only the unmute item.
                if (!mic.isMicMute && !isOwner) {
                    s.add(RoomNavigator.createForbidMicItem(ActionListener { mvpPresenter.setMicPositionStateMulti(micPosition, true) }))
                }
                if (!isOwner) {
                    s.add(getMicroActionItem(userInfo))
                }
                if (mic.isMicMute) {
                    s.add(RoomNavigator.createOpenMicItem(ActionListener { mvpPresenter.setMicPositionStateMulti(micPosition, false) }))
                }
            }
        }
        dialogManager.showCommonPopupDialog(getString(R.string.cancel), s)
    }

    /**
     * The menu of the user's own seat: the own profile and leaving the mic (the menu showMemberMenu
     * gives the room owner on their own seat).
     */
    fun showSelfMenu() {
        // Builds the menu from the current uid alone, without checking the seat or the presenter.
        val uid = (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid
        val s = ArrayList<TaggedItem>()
        s.add(TaggedItem(getString(R.string.see_data), ActionListener { showUserInfo(uid) }))
        s.add(RoomNavigator.createLeaveMicItem())
        dialogManager.showCommonPopupDialog(getString(R.string.cancel), s)
    }

    /**
     * 下麦按钮对象
     */
    fun getMicroActionItem(userInfo: IMChatRoomMember): TaggedItem {
        // Rooms of type 12 take the member down through the presenter, using the member's mic
        // position and uid. Other rooms use the shared down-mic item for the account.
        if (roomType == 12) {
            return TaggedItem(getString(R.string.embrace_down_mic), ActionListener { mvpPresenter.downMic(AvRoomDataManager.get().getMicPosition(userInfo.account), userInfo.account.toLong()) })
        }
        return RoomNavigator.createDownMicItem(userInfo.account)
    }

    /**
     * Puts the pending fields back to their idle values and removes the no-face task from the
     * shared handler.
     */
    fun resetPendingState() {
        hasPendingFinish = false
        pendingEventType = -1
        lastActionTime = 0L
        delayedTaskPosted = false
        delayedTask?.let {
            AvRoomDataManager.get().delayHandler.removeCallbacks(it)
            // The task is dropped, not recreated, so after this call nothing remains to post.
            delayedTask = null
        }
    }

    /**
     * Called when the owner leaves (events 34 and 35). It opens the finished page with the owner
     * uid and room type, clears the model cache and closes this screen. With no room info, it only
     * logs.
     */
    open fun showRoomFinishedPage() {
        val room = AvRoomDataManager.get().roomInfo
        if (room != null) {
            LogUtil.i("room_log-->IM", "exit room -- showFinishRoomView exit room")
            val ctx = mContext
            val roomUid = room.uid
            val roomType = room.type
            val intent = Intent(ctx, RoomFinishedActivity::class.java)
            intent.putExtra("ROOM_UID", roomUid)
            intent.putExtra("ROOM_TYPE", roomType)
            ctx.startActivity(intent)
            mvpPresenter.clearModelCache()
            finish()
        } else {
            Log.e(TAG, "showFinishRoomView: roomInfo is null")
        }
    }

    /**
     * Ignored in auto-link rooms. The menu is switched on only when both the room interaction
     * switch and the switch state are true; for example, true and false switch it off. The gift
     * list is set either way.
     */
    fun applyGiftMenuConfig(bean: GiftMenuConfigBean) {
        if (!AvRoomDataManager.get().isAutoLink()) {
            val switchState = bean.getRoomInteractionGiftSwitch() && bean.getSwitchState()
            if (getGiftMenuView() != null) {
                getGiftMenuView()!!.setSwitchState(switchState)
                getGiftMenuView()!!.setData(bean.getGiftList())
            }
        }
    }

    /**
     * Gates the gift menu entry in the function dialog.
     */
    open fun isInteractionEnabled(): Boolean {
        return false
    }

    /**
     * Called once per function dialog. Rooms may return their own handler to change what the tool
     * entries do.
     */
    open fun createDialogCallback(): RoomFunctionClickHandler {
        return RoomFunctionClickHandler(this)
    }

}
