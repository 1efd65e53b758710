/*
 * Runs a one-to-one video call screen where the other side is a video played from a URL in the
 * intent, shown over the user's own camera preview with a member strip, two chat lists and a
 * follow toggle. onCreate reads the call ids, starts the player and wires every control. It also
 * sends two requests: the caller's user info fills the header and member strip, and the room extra
 * info sets the follow state. Every finish() here happens inside endCall, which saves a local call
 * record, reports the duration to the server and can open the evaluation screen. elapsedSeconds,
 * advanced by startTimer, is the duration that the labels show and endCall reports.
 */
package com.caltevio.mobile.room.call

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.OrientationHelper
import com.qualerix.library_utils.log.LogUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.avroom.adapter.message.MessageAdapter
import com.caltevio.mobile.room.avroom.adapter.set.OnlineMembersAdapter
import com.caltevio.mobile.room.avroom.other.ScrollSpeedLinearLayoutManger
import com.caltevio.mobile.room.call.virtual.dialog.VirtualUserInfoDialog
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.google.android.material.tabs.TabLayout
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.pelridor.erban.databinding.ActivityVirtualVideoCallBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.play.OnVideoStateListener
import com.pelridor.xchat_core.manager.play.VideoPlayerManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.util.BackPressDispatcher
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AitSelector
import unnamed.ListDividerDecoration
import unnamed.CryptoUtils
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.ChatInputCallbacks
import unnamed.MvpView
import unnamed.ParamsFactory
import unnamed.RoomApiClient
import unnamed.ResultPair
import unnamed.RoomGameDialog
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator
import unnamed.StringUtils
import unnamed.StringFormatUtils
import unnamed.SvgaLoader
import unnamed.TimeUtils
import unnamed.ToastUtils
import unnamed.VirtualVideoCallPresenter
import unnamed.ViewUtils

/**
 * The activity is both the MVP view and the player's state listener, so once onCreate registers
 * it, the player's onComplete and onError callbacks arrive here.
 */
@CreatePresenter(VirtualVideoCallPresenter::class)
class VirtualVideoCallActivity : BaseMvpActivity<MvpView, VirtualVideoCallPresenter>(), MvpView,
    OnVideoStateListener {

    /**
     * Set in onPause and never cleared, so every onResume after a pause ends the call instead of
     * restarting the camera capture.
     */
    private var wasPaused = false
    private var callHelper: RoomGameDialog? = null
    /**
     * Read from the intent, 0 when absent; endCall sends it with callDetailId and the duration,
     * and the evaluation screen receives it.
     */
    private var callId = 0L
    /**
     * Sent as roomId in the room extra info request made in onCreate.
     */
    var roomId = 0L
    private var callDetailId = 0L

    /**
     * The caller's uid: the P2P session of the saved call record, the user whose card, info and
     * follow state are shown, and the uid passed to the evaluation screen.
     */
    private var roomUid = 0L
    /**
     * Opened by the player in onCreate; a missing extra is opened as an empty string.
     */
    private var virtualVideoUrl: String? = null
    /**
     * Assigned in onCreate right after inflation; every access is null-safe, so a call before that
     * only skips its view work.
     */
    var binding: ActivityVirtualVideoCallBinding? = null
    /**
     * Mirrors the follow icon; the follow click reads it to pick praise or cancelPraise before
     * flipping it through setSelectedState.
     */
    private var selected = false
    private var onlineMembersAdapter: OnlineMembersAdapter? = null
    /**
     * The "all" list: room tips and typed messages. secondMessageAdapter gets only the typed
     * messages.
     */
    private var messageAdapter: MessageAdapter? = null
    var secondMessageAdapter: MessageAdapter? = null
    /**
     * Seconds counted by startTimer; endCall records a call with 0 as unanswered.
     */
    private var elapsedSeconds: Long = 0
    private var counter = 0
    /**
     * Keyboard watcher created in onCreate around networkListener; onDestroy clears its reference
     * and drops it.
     */
    private var networkWatcher: ResultPair? = null
    /**
     * Bound to the input layout in onCreate and released in onDestroy.
     */
    private var overlayHelper: AitSelector? = null
    /** What is typed in the call stays in this screen's chat: the other side is the call's video. */
    private var inputClickListener: ChatInputCallbacks? = object : ChatInputCallbacks {
        // Blank or whitespace-only text is dropped. The message is built and shown locally in both
        // lists, with the cached login user as sender when one is cached and no member otherwise.
        override fun sendChatMessage(text: String, isBarrage: Boolean) {
            if (text.isBlank()) return
            val message = ChatRoomMessage()
            message.setRoute("sendTextReport")
            message.setContent(text)
            (ServiceLocator.getService(IUserCore::class.java) as? IUserCore)?.cacheLoginUserInfo?.let { me ->
                val member = IMChatRoomMember()
                member.account = me.uid.toString()
                member.nick = me.nick
                member.avatar = me.avatar
                message.setImChatRoomMember(member)
            }
            // The same message object goes into both adapters: the all list through addChatMessage
            // and the chat list directly.
            addChatMessage(message)
            secondMessageAdapter?.addData(listOf(message))
            // Hiding the keyboard makes the watcher report it closed, and networkListener then
            // hides the input layout.
            binding?.inputLayout?.setInputText("")
            binding?.inputLayout?.hideKeyboard()
        }

        // The call's chat has no @-mentions, so there is no mention state to clear.
        override fun clearAitState() = Unit
    }
    /** The soft keyboard's state (ResultPair watches it): once it closes, the input goes away. */
    private var networkListener: ResultPair.KeyboardListener? = ResultPair.KeyboardListener { open ->
        if (!open) binding?.inputLayout?.visibility = View.GONE
    }
    /** The user info dialog's actions on the user it shows: report, or add to the blacklist. */
    private var dialogListener: ((Int, Long) -> Unit)? = { action, uid ->
        when (action) {
            // A report is committed with type 1 for the uid; block sets that uid's blacklist flag
            // to true.
            VirtualUserInfoDialog.ACTION_REPORT -> mvpPresenter?.commitReport(1, uid)
            VirtualUserInfoDialog.ACTION_BLOCK -> mvpPresenter?.operateUserBlackList(uid, true)
        }
    }

    /**
     * The uid travels in the dialog's arguments under USER_ID; the dialog's actions come back
     * through dialogListener.
     */
    fun showUserInfoDialog(userId: Long) {
        val dialog = VirtualUserInfoDialog()
        val bundle = Bundle()
        bundle.putLong("USER_ID", userId)
        dialog.setArguments(bundle)
        dialog.setListener(dialogListener)
        showDialogFragment(dialog)
    }

    /**
     * Three steps in order: a local call record in the P2P session with the caller, the end of the
     * call posted to the server, then the evaluation screen if asked, and finish() in every case.
     * Each of the first two steps is skipped when the presenter is null.
     */
    fun endCall(showEvaluate: Boolean) {
        run {
            val presenter = mvpPresenter ?: return@run
            val uid = roomUid
            val duration = elapsedSeconds
            val attachment: CustomAttachment
            // A positive duration records an answered call with its time in milliseconds, e.g. 30
            // s gives 30000; a zero duration records an unanswered call carrying the no_response
            // text.
            if (duration > 0) {
                val answered = CallStateAttachment(162, 1)
                answered.setTime(duration * 1000L)
                attachment = answered
            } else {
                val unanswered = CallStateAttachment(161, 1)
                unanswered.setMessage(presenter.getString(R.string.no_response))
                attachment = unanswered
            }
            val imMessage =
                MessageBuilder.createCustomMessage(uid.toString(), SessionTypeEnum.P2P, attachment)
            // Marked as sent and stored only in the local message store, so the record shows in
            // the conversation without being delivered.
            imMessage?.setStatus(MsgStatusEnum.success)
            NIMClient.getService(MsgService::class.java).saveMessageToLocal(imMessage, false)
        }
        run {
            val presenter = mvpPresenter ?: return@run
            val cId = callId
            val cdId = callDetailId
            val duration = elapsedSeconds
            val store = BaseMvpModel()
            val params = store.getDefaultParams()
            params.put("callId", cId.toString())
            params.put("callDetailId", cdId.toString())
            params.put("second", duration.toString())
            // Posted with a null callback, so the reply and any failure are ignored, and the
            // screen finishes without waiting for it.
            store.postRequest(UriProvider.virtualVideoCallEnd(), params, null as HttpRequestCallBack<Any>?)
        }
        if (showEvaluate) {
            val evaluateIntent = Intent(this, VirtualVideoCallEvaluateActivity::class.java)
            evaluateIntent.putExtra("KEY_UID", roomUid)
            evaluateIntent.putExtra("KEY_CALL_ID", callId)
            // The evaluation receives the duration as formatted text, e.g. 45 seconds as 00:00:45.
            evaluateIntent.putExtra("KEY_DURATION", formatDuration(elapsedSeconds))
            startActivity(evaluateIntent)
        }
        finish()
    }

    /**
     * Stores the state first, so it is kept even before the binding exists. The icon is hidden
     * when AvRoomDataManager says the user owns the room.
     */
    fun setSelectedState(selected: Boolean) {
        this.selected = selected
        val toggleBtn = binding?.followIcon ?: return
        toggleBtn.isSelected = selected
        toggleBtn.setVisibility(if (AvRoomDataManager.get().isRoomOwner()) View.GONE else View.VISIBLE)
    }

    fun addChatMessage(message: ChatRoomMessage) {
        messageAdapter?.addData(listOf(message))
    }

    /**
     * Fills the header from the caller's info; null, as passed on the failure path, gives an empty
     * nick and loads with null URLs. It ends by adding the room notice tip to the all list.
     */
    fun bindUserInfo(userInfo: UserInfo?) {
        GlideImageLoader.loadImageWithDefaults(binding?.avatar, userInfo?.getAvatar(), true, 0, 4)
        binding?.nickText?.text = userInfo?.getNick() ?: ""

        // countryId is the user info itself, kept only when isOuterTube is true and officialLv is
        // 1; the plain ID text then shows its erbanNo.
        val countryId = userInfo?.takeIf { it.isOuterTube }?.takeIf { it.officialLv == 1 }
        if (countryId != null) {
            binding?.idLayout?.visibility = View.VISIBLE
            binding?.idText?.visibility = View.VISIBLE
            binding?.vipIdView?.visibility = View.GONE
            binding?.idText?.text = "ID:" + countryId.erbanNo
        }
        // Runs after the plain ID block, so when both apply, a pretty number with a level above 0
        // replaces the plain ID with the VIP id view.
        if (userInfo?.isHasPrettyErbanNo == true) {
            val level = userInfo.prettyLv
            if (0 < level) {
                binding?.idLayout?.visibility = View.VISIBLE
                binding?.idText?.visibility = View.GONE
                binding?.vipIdView?.visibility = View.VISIBLE
                binding?.vipIdView?.setPrettyId(
                    R.dimen.dp_9,
                    userInfo.prettyLv,
                    userInfo.erbanNo
                )
            }
        }

        val svgaUrl = userInfo?.getHeadwearVggUrl()
        // When an animation URL exists and the view is already playing the same URL (kept as its
        // tag), nothing reloads. Otherwise the tag is updated and the static headwear and the 50dp
        // animation both load, the URL first passing through CryptoUtils.encryptUrl with a fixed
        // key.
        if (StringFormatUtils.isNotBlankString(svgaUrl)) {
            val svga = binding?.wearSvga
            if (svga != null && svga.isAnimating) {
                val currentTag = svga.getTag()
                val newUrl = userInfo?.getHeadwearVggUrl()
                if (currentTag == newUrl) {
                    LogUtil.d("MicroUserInfoView", "同一个，不再进行渲染。")
                } else {
                    binding?.wearSvga?.setTag(userInfo?.getHeadwearVggUrl())
                    HeadwearLoader.loadHeadwear(binding?.headwearIcon, userInfo?.getHeadwearUrl(), false)
                    SvgaLoader.loadSvga(
                        binding?.wearSvga,
                        CryptoUtils.encryptUrl(userInfo?.getHeadwearVggUrl(), "MIIBIjANBgkqhkiG9w0B"),
                        true,
                        DensityUtils.dp(50f),
                        DensityUtils.dp(50f),
                        userInfo?.isCustomHeadwear ?: false,
                        userInfo?.getNick()
                    )
                }
            } else {
                binding?.wearSvga?.setTag(userInfo?.getHeadwearVggUrl())
                HeadwearLoader.loadHeadwear(binding?.headwearIcon, userInfo?.getHeadwearUrl(), false)
                SvgaLoader.loadSvga(
                    binding?.wearSvga,
                    CryptoUtils.encryptUrl(userInfo?.getHeadwearVggUrl(), "MIIBIjANBgkqhkiG9w0B"),
                    true,
                    DensityUtils.dp(50f),
                    DensityUtils.dp(50f),
                    userInfo?.isCustomHeadwear ?: false,
                    userInfo?.getNick()
                )
            }
        } else {
            // Without an animation URL, the static headwear loads with true instead of false, and
            // the animation view gets the placeholder call.
            HeadwearLoader.loadHeadwear(binding?.headwearIcon, userInfo?.getHeadwearUrl(), true)
            SvgaLoader.loadSvgaPlaceholder(binding?.wearSvga, userInfo?.getHeadwearVggUrl(), false, 0, 0, 60)
        }

        HeadwearLoader.loadVipBadge(binding?.nobleFrameIcon, userInfo?.getVip()?.vipDTO?.getVipPic())

        // Goes through the presenter's view; the tip is skipped when the presenter is null or its
        // view is not this activity type.
        run {
            val presenter = mvpPresenter ?: return@run
            val msg = BasicConfig.INSTANCE.appContext.resources.getString(R.string.room_notify_msg)
            val chatMessage = ChatRoomMessage()
            chatMessage.setRoute("ChatRoomTip")
            chatMessage.setContent(msg)
            val view = presenter.getMvpView() as? VirtualVideoCallActivity ?: return@run
            view.addChatMessage(chatMessage)
        }
    }

    /**
     * The loop runs on lifecycleScope, so destroying the activity cancels it. Each pass checks the
     * limit, then increments, waits a second and updates the label. From 0, the label reaches
     * 00:00:45 after 45 passes, and the next check toasts and ends the call with evaluation. Each
     * call starts its own loop over the same counter.
     */
    fun startTimer() {
        lifecycleScope.launch {
            while (true) {
                val elapsed = elapsedSeconds
                // The free call ends after 45 seconds.
                val limitSeconds: Long = 45
                if (elapsed >= limitSeconds) {
                    ToastUtils.showToastRes(R.string.other_is_gone, 0)
                    // isActive is false once the scope is cancelled, so a cancelled loop does not
                    // end the call.
                    if (isActive) {
                        endCall(true)
                    }
                    return@launch
                }
                elapsedSeconds = elapsed + 1
                delay(1000L)
                withContext(Dispatchers.Main) {
                    val priceText = binding?.timeText ?: return@withContext
                    priceText.setText(
                        formatDuration(elapsedSeconds) + getString(R.string.free_call)
                    )
                }
            }
        }
    }

    override fun onComplete() {
        // The call's video has played to its end: the call is over.
        runOnUiThread { endCall(true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back ends the call and opens the evaluation, as the close button does.
        BackPressDispatcher.register(this, { endCall(true) }, false)
        val fullBinding = ActivityVirtualVideoCallBinding.inflate(layoutInflater)
        binding = fullBinding
        setContentView(fullBinding.root)

        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // KEEP_SCREEN_ON stops the display from sleeping during the call; FLAG_SECURE keeps the
        // window out of screenshots and screen recordings.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val videoState = VideoPlayerManager
        // The player is created and this observer registered before the video is bound and opened,
        // so completion and errors reach onComplete and onError.
        videoState.createPlayer(this)
        videoState.registerPlayerObserver(this)

        // Missing extras give null for the URL and 0 for every id.
        virtualVideoUrl = intent.getStringExtra("VIRTUAL_VIDEO_URL")
        roomUid = intent.getLongExtra("VIRTUAL_ROOM_UID", 0)
        roomId = intent.getLongExtra("VIRTUAL_ROOM_ID", 0)
        callId = intent.getLongExtra("VIRTUAL_CALL_ID", 0)
        callDetailId = intent.getLongExtra("VIRTUAL_CALL_DETAIL_ID", 0)

        binding?.videoView?.let { videoState.bindLocalVideo(it) }
        videoState.openVideo(virtualVideoUrl ?: "")

        binding?.enterTransitionView?.setupEnterTransitionView(true)
        binding?.topSpace?.layoutParams?.height = ScreenMetricsUtil.getStatusBarHeight(this)
        // The price label is the fixed text 600 followed by the price_min string.
        binding?.minuteText?.text = "600" + getString(R.string.price_min)
        binding?.timeText?.text =
            formatDuration(elapsedSeconds) + getString(R.string.free_call)

        // The member strip is horizontal and never scrolls vertically. Change animations are off
        // so that rebinding items does not cross-fade.
        onlineMembersAdapter = OnlineMembersAdapter(R.layout.video_room_online_item)
        binding?.onlineCountList?.let { onlineRv ->
            onlineRv.setLayoutManager(
                object : NoBugLinearLayoutManager(Objects.requireNonNull(onlineRv.context), 
                    OrientationHelper.HORIZONTAL, false) {
                    override fun canScrollVertically(): Boolean = false
                }
            )
            val animator = onlineRv.itemAnimator as? DefaultItemAnimator
            animator?.setSupportsChangeAnimations(false)
            onlineRv.adapter = onlineMembersAdapter
            onlineRv.setHasFixedSize(true)
        }

        // The order matters: onTabSelected maps position 0 to messageAdapter and any other
        // position to secondMessageAdapter.
        val tabTitles = arrayListOf(getString(R.string.s_all), getString(R.string.chat))
        for (title in tabTitles) {
            val newTab = binding?.messageTab?.newTab()
            if (newTab != null) {
                newTab.text = title
                binding?.messageTab?.addTab(newTab)
            }
        }
        binding?.messageTab?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The first tab lists every message, the second the chat alone.
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding?.messageList?.adapter = if (tab.position == 0) messageAdapter else secondMessageAdapter
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        // Both message adapters are created here, so they stay null when messageList is missing;
        // the list starts on messageAdapter to match tab 0.
        binding?.messageList?.let { rv ->
            rv.overScrollMode = View.OVER_SCROLL_NEVER
            rv.isHorizontalScrollBarEnabled = false
            rv.isVerticalFadingEdgeEnabled = true
            rv.setFadingEdgeLength(120)
            val layoutManager = ScrollSpeedLinearLayoutManger(this)
            rv.layoutManager = layoutManager
            rv.addItemDecoration(
                ListDividerDecoration(
                    this, layoutManager.orientation,
                    3, R.color.transparent
                )
            )
            messageAdapter = MessageAdapter()
            secondMessageAdapter = MessageAdapter()
            rv.adapter = messageAdapter
        }

        // Selected from the start to match the message list, which starts visible.
        binding?.switchButton?.isSelected = true

        // The match-next entry stays hidden unless AvRoomDataManager's isShowMatchNext is set.
        if (AvRoomDataManager.get().isShowMatchNext) {
            binding?.matchNextText?.visibility = View.VISIBLE
        }

        binding?.closeIcon?.let {
            ViewUtils.setClickListener(it) { endCall(true) }
        }
        binding?.bottomPanel?.let {
            ViewUtils.setClickListener(it) {
                // The bottom panel opens the input.
                binding?.inputLayout?.visibility = View.VISIBLE
                binding?.inputLayout?.requestInputFocus()
                binding?.inputLayout?.showKeyboardDelayed()
            }
        }
        binding?.followIcon?.let {
            ViewUtils.setClickListener(it) {
                // Follows the caller, or unfollows when already following.
                val praiseCore = ServiceLocator.getService(IPraiseCore::class.java) as? IPraiseCore
                if (selected) praiseCore?.cancelPraise(roomUid.toString(), false) else praiseCore?.praise(roomUid.toString())
                // The icon flips at once, without waiting for the praise call's result.
                setSelectedState(!selected)
            }
        }
        onlineMembersAdapter?.setOnItemClickListener { adapter, _, position ->
            // A stale position is ignored; a member's account is his numeric uid.
            val member = adapter.data.getOrNull(position) as? IMChatRoomMember ?: return@setOnItemClickListener
            showUserInfoDialog(member.account.toLong())
        }
        binding?.shareButton?.let {
            ViewUtils.setClickListener(it) { showUserInfoDialog(roomUid) }
        }

        binding?.inputLayout?.setOnInputClickListener(inputClickListener)
        // Keyboard close events from here reach networkListener, which hides the input.
        networkWatcher = ResultPair.create(this, networkListener)

        binding?.switchButton?.let {
            ViewUtils.setClickListener(it) {
                // The switch shows or hides the chat over the video.
                it.isSelected = !it.isSelected
                binding?.messageList?.visibility = if (it.isSelected) View.VISIBLE else View.GONE
            }
        }
        binding?.roomGiftView?.let {
            // The gift icon opens the caller's card, where gifts are offered.
            ViewUtils.setClickListener(it) { showUserInfoDialog(roomUid) }
        }
        binding?.cameraButton?.let {
            ViewUtils.setClickListener(it) {
                // The camera button turns the user's own camera off and on again.
                it.isSelected = !it.isSelected
                if (it.isSelected) RtcEngineClient.stopCapture() else RtcEngineClient.startCapture()
                // INVISIBLE rather than GONE keeps the preview's space in the layout while the
                // camera is off.
                binding?.localVideoView?.visibility = if (it.isSelected) View.INVISIBLE else View.VISIBLE
            }
        }
        binding?.switchCameraIcon?.let {
            ViewUtils.setClickListener(it) { RtcEngineManager.get().switchCameraFacing() }
        }
        binding?.matchNextText?.setOnClickListener {
            // Ends this call and matches the next one once the screen is gone.
            endCall(false)
            // endCall(false) finishes this screen without the evaluation, and the delayed match
            // starts after it.
            GuildMatchHelper.getInstance().startMatchDelay()
        }

        // Read from the cache only, so the small icon loads with a null avatar when the caller is
        // not cached yet.
        val userInfo = (ServiceLocator.getService(IUserCore::class.java) as? IUserCore)
            ?.getCacheUserInfoByUid(roomUid)
        binding?.icon?.let {
            GlideImageLoader.loadCircleAvatar(it, userInfo?.getAvatar())
        }

        overlayHelper = AitSelector()
        overlayHelper?.setSoftInputLayout(binding?.inputLayout)

        mvpPresenter?.let { presenter ->
            val uid = roomUid
            // The caller's card and the two members of the call (the caller, then the user).
            (ServiceLocator.getService(IUserCore::class.java) as? IUserCore)?.requestUserInfo(uid,
                object : HttpRequestCallBack<UserInfo>() {
                    override fun onSuccess(message: String?, response: UserInfo?) {
                        // Replies are ignored when the presenter's view is null, so a late reply
                        // does no view work.
                        if (presenter.getMvpView() == null) return
                        bindUserInfo(response)
                        // The failure path still binds and builds members, with null, so the
                        // header and strip are filled either way.
                        onlineMembersAdapter?.setNewData(ArrayList<Any>(VirtualVideoCallPresenter.buildRoomMembers(response)))
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        if (presenter.getMvpView() == null) return
                        bindUserInfo(null)
                        onlineMembersAdapter?.setNewData(ArrayList<Any>(VirtualVideoCallPresenter.buildRoomMembers(null)))
                    }
                })
        }
        mvpPresenter?.let { presenter ->
            val rId = roomId
            val rUid = roomUid
            // The room's extra info of the call (room type 10) tells whether the user follows the caller.
            val authCore = ServiceLocator.getService(IAuthCore::class.java) as IAuthCore
            val params = ParamsFactory.create()
            params["uid"] = authCore.currentUid.toString()
            params["ticket"] = authCore.ticket
            params["roomId"] = rId.toString()
            params["roomUid"] = rUid.toString()
            params["roomType"] = "10"
            params["isRoomInfo"] = "0"
            RoomApiClient.getApiService().getRoomEntryExtra(params).enqueue(object : OnRetrofitCallback<RoomExtraInfo>() {
                override fun onSuccess(response: RoomExtraInfo?, message: String) {
                    // Only an explicit isFollow of true selects the icon; a null response leaves
                    // it unselected.
                    if (presenter.getMvpView() != null) setSelectedState(response?.isFollow == true)
                }

                // Code 10095: the server already has the follow.
                override fun onFail(code: Int, message: String) {
                    if (presenter.getMvpView() != null) setSelectedState(code == 10095)
                }
            })
        }
    }

    /**
     * Releases the player, detaches the list before releasing both adapters, and drops the dialog,
     * input and keyboard listeners and the watcher. It then stops every RTC preview.
     */
    override fun onDestroy() {
        super.onDestroy()
        VideoPlayerManager.releasePlay()
        binding?.messageList?.adapter = null
        messageAdapter?.releaseResources()
        secondMessageAdapter?.releaseResources()
        messageAdapter = null
        secondMessageAdapter = null
        dialogListener = null
        inputClickListener = null
        networkWatcher?.let {
            // The watcher's reference is cleared and then nulled before the watcher itself is
            // dropped.
            it.reference?.clear()
            it.reference = null
        }
        networkWatcher = null
        networkListener = null
        overlayHelper?.release()
        RtcEngineClient.stopAllPreview()
    }

    override fun onError() {
        // The call's video can't play: the call ends without an evaluation.
        runOnUiThread {
            ToastUtils.showToastRes(R.string.other_is_gone, 0)
            endCall(false)
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    /**
     * The first resume starts the local camera capture; any resume after a pause ends the call
     * with evaluation instead, so the call does not carry on after the screen has been in the
     * background.
     */
    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            endCall(true)
        } else {
            RtcEngineClient.startCapture()
        }
    }

    override fun showLoading(view: View?) {}

    override fun start() {
        runOnUiThread(CallConnectedRunnable(this))
    }

    companion object {
        /**
         * Builds HH:MM:SS with two-digit padding, e.g. 125 seconds gives hours 0, minutes 2 and
         * seconds 5, so 00:02:05.
         */
        fun formatDuration(totalSeconds: Long): String {
            val secs = TimeUtils.padTwo((totalSeconds % 60).toInt())
            val mins = TimeUtils.padTwo((totalSeconds / 60).toInt())
            val hours = TimeUtils.padTwo((totalSeconds / 3600).toInt())
            return StringUtils.join(hours, ":", mins, ":", secs)
        }
    }
}
