/*
 * Shows another user's profile page: identity, level badges, follow and call state, room card, and
 * a small live video preview when the user is streaming. onCreate reads the user id and asks
 * IUserCore for that user. The answer, and later user events for the same id, store userInfo and
 * pass it to bindUserInfo, which fills the views and, for state 2, calls startPreview. The preview
 * either joins a separate PreviewManage channel or renders the stream of the live room already
 * open. stopPreview, onPause and finish leave that channel unless isInLiveRoom. The flags
 * joinedChannel, livingStarted and resumed are shared across these calls and decide whether a new
 * preview may start.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.CaltevioApplication
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.preview.CanvasWrap
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.user.bean.UserPhoto
import com.pelridor.xchat_core.bean.RoomCoverInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import io.agora.rtc2.video.VideoCanvas
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityCallbackHolder
import unnamed.ActivityStack
import unnamed.ActivityUtils
import unnamed.AppGlobals
import unnamed.ViewUtils
import unnamed.RenderScriptBlurTransformation
import unnamed.AvatarSignature
import unnamed.ReportConfirmDialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.CoreEvent
import unnamed.CryptoUtils
import unnamed.ActionTask
import unnamed.RoomApiClient
import unnamed.RouteUtils
import unnamed.DensityUtils
import unnamed.DialogUtil
import unnamed.GlideImageLoader
import com.bumptech.glide.RequestManager
import unnamed.HeadwearLoader
import unnamed.ImageLoadListener
import unnamed.PositionListener
import unnamed.RoomNavigator
import unnamed.ServiceLocator
import unnamed.SvgaLoader
import unnamed.ToastUtils
import unnamed.UserInfoBinding
import com.pelridor.xchat_core.user.UserInfoCallBack
import unnamed.UserInfoClickHandler
import unnamed.UserProfileView
import java.util.Locale

@CreatePresenter(MinePresenter::class)
class UserInfoActivity : BaseMvpActivity<UserProfileView, MinePresenter>(), UserProfileView, PositionListener {

    var userId = 0L
    var userInfo: UserInfo? = null
    private var bannerHeight = 280f

    var followed = false
        private set
    var livingStarted = false
    var blacklisted = false
    var joinedChannel = false
    private var resumed = false
    /** The page shows the signed-in user himself (his menu button opens his profile editor). */
    var shown = false
    var useDefaultAvatar = true

    /**
     * The first read of binding inflates the layout and makes it the content view, so every use of
     * binding must come after super.onCreate.
     */
    val binding: UserInfoBinding by lazy { UserInfoBinding.inflate(layoutInflater).also { setContentView(it.rootView) } }
    /**
     * The same Runnable instance is posted with a 10 s delay in startPreview and removed in
     * stopPreview and onPause; removeCallbacks only matches that exact object, so the lazy value
     * must stay the one that was posted.
     */
    private val previewRunnable: Runnable by lazy(LazyThreadSafetyMode.NONE) {
        UserInfoClickHandler(this, 2).invoke() as Runnable
    }
    /**
     * Computed once, on first read; onCreate is the first reader, passing it to reportProfileView.
     */
    val token: String? by lazy { UserInfoClickHandler(this, 0).invoke() as String? }

    fun onAlbumListLoaded(list: List<UserPhoto>?) {}

    /**
     * Despite its name, this only tracks the blacklist: it sets blacklisted and mirrors k into the
     * IM FriendService blacklist for userId.
     */
    override fun onFollowToggled(k: Boolean) {
        blacklisted = k
        // For k == false, takeIf yields null, so result is null and the removal below runs; the
        // removal runs whenever result is null.
        val result = k.takeIf { it }?.let {
            NIMClient.getService(FriendService::class.java).addToBlackList(userId.toString())
        }
        if (null == result) {
            NIMClient.getService(FriendService::class.java).removeFromBlackList(userId.toString())
        }
    }

    /** The menu's Block (or a report's) is done: the page says so, and the flag and the IM's blacklist follow. */
    override fun onAddUserToBlackListSuccess(uid: String) {
        // The Long overload below forwards here, so both ids show the toast and set blacklisted to
        // true.
        ToastUtils.showToast(0, getString(R.string.ad_to_personal_black_list_success))
        onFollowToggled(true)
    }

    override fun onAddUserToBlackListSuccess(uid: Long) = onAddUserToBlackListSuccess(uid.toString())

    /**
     * The mirror of onAddUserToBlackListSuccess: toast, then the flag is cleared and userId is
     * taken off the IM blacklist.
     */
    override fun onRemoveFromBlackListSuccess(uid: String) {
        ToastUtils.showToast(0, getString(R.string.removed_success))
        onFollowToggled(false)
    }

    /** The report's answer (MinePresenter.blockUser). */
    override fun onReportUserSuccess() {
        ToastUtils.showToast(0, getString(R.string.report_success_tip))
    }

    override fun onReportUserFail(errorMsg: String) {
        ToastUtils.showToast(0, errorMsg)
    }

    /**
     * Enters the room of host l with room type i, and handles an already open room in one of three
     * ways. Example: the current room has uid 42 and type 6, and the call is (3, 42): the same
     * host but another type, so a confirm dialog comes first.
     */
    fun openLiveRoom(i: Int, l: Long) {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        if (null != currentRoomInfo && currentRoomInfo.uid == l && currentRoomInfo.roomType != i) {
            dialogManager.showOkCancelDialog(
                getString(R.string.audio_minimize_open_live_preview_tips), true,
                ActionTask {
                    // The current room is left and the daemon service stopped before the host's
                    // live room is entered.
                    RoomApiClient.leaveRoom()
                    RouteUtils.stopDaemonService(this)
                    RoomNavigator.enterRoom(this, l, i, userInfo?.avatar, 0, 0, null, 496)
                }
            )
        } else if (null != currentRoomInfo && currentRoomInfo.uid != l && i == 6 && currentRoomInfo.roomType == 6) {
            send(
                "KEY_EXIT_ENTER_ROOM_BEFORE",
                HomeRoom().apply {
                    this.uid = l
                    this.roomType = i
                    this.avatar = userInfo?.avatar
                }
            )
        } else {
            // No conflicting room is open; userInfo must already be loaded, since it is
            // dereferenced with !!.
            RoomNavigator.enterRoom(this, l, i, userInfo!!.avatar)
        }
    }

    /**
     * Undoes startPreview: drops the pending timeout, leaves the preview channel and hides the
     * video, the avatar placeholder and the spinner.
     */
    fun stopPreview() {
        binding.flPreview.removeCallbacks(previewRunnable)
        // Inside a live room the preview is drawn from the room's own engine rather than a preview
        // channel, so the channel is left only outside one.
        if (!isInLiveRoom) {
            PreviewManage.instance.leaveChannel()
        }
        // Clearing the flag lets a later startPreview take the branch that joins a preview channel
        // again.
        joinedChannel = false
        binding.flPreview.visibility = View.GONE
        binding.surfaceViewContainerHolder.visibility = View.GONE
        binding.spinKit.visibility = View.GONE
    }

    override fun onPositionSelected(i: Int) {
        binding.viewPager.currentItem = i
    }

    /**
     * Reason codes 1 to 4 pick a rule text; any other code gives an empty reason, yet it is still
     * passed on to blockUser as i.
     */
    fun reportUser(i: Int, l: Long) {
        val string = when (i) {
            1 -> {
                resources.getString(R.string.report_rule_political)
            }

            2 -> {
                resources.getString(R.string.report_rule_vulgar)
            }

            3 -> {
                resources.getString(R.string.report_rule_adv)
            }

            4 -> {
                resources.getString(R.string.report_rule_attack)
            }

            else -> {
                ""
            }
        }
        // Confirming reports the user under rule [i], and blacklists them too when the dialog's option
        // was ticked.
        ReportConfirmDialog(this).apply {
            reason = string
            // Only a value equal to true asks for the blacklist; null or any other value reports
            // without blocking.
            onConfirm = { addToBlacklist: Any? -> mvpPresenter.blockUser(l, i, addToBlacklist == true) }
        }.show()
    }

    /**
     * Puts the engine's last surface view into flPreview, then fades the container to full opacity
     * over 400 ms.
     */
    fun addSurfaceView() {
        RtcEngineClient.getLastSurfaceView(binding.flPreview)
        binding.flPreview.animate().alpha(1f).setDuration(400L)
    }

    /**
     * Finishes any open PersonalChatActivity, waits 200 ms and opens a one-to-one session with
     * userId; being suspending, it must run in a coroutine.
     */
    suspend fun startPersonalChatSession() {
        ActivityStack.getInstance().findActivity(PersonalChatActivity::class.java)?.finish()
        delay(200)
        joinedChannel = false
        NimUIKit.startP2PSession(this, userId.toString())
    }

    /**
     * On mic only counts in the video room's link mode; in any other room this is false.
     */
    private fun isUserOnMic(): Boolean {
        return if (AvRoomDataManager.get().isVideoRoomLinkMSMode) {
            AvRoomDataManager.get().isOnMic(userId)
        } else false
    }

    /**
     * Chooses how to show the live preview. The first three branches do nothing when the user is
     * not live (state 2), is already on a mic or streams in a relay room; the first one also stops
     * any running preview.
     */
    private fun startPreview() {
        val cu = if (userInfo?.userState == 2) userInfo else null
        if (cu == null) {
            // 离开或未直播
            stopPreview()
        } else if (isUserOnMic()) {
            // 用户已经在麦位上,进，挂断，直接return
        } else if (userInfo?.inRoomInfo?.isRelayMsRoomMode == true) {
            // 中继模式的直播间中表示用户正在直播其他房间
        } else if ((!resumed && !AvRoomDataManager.get().isAudioRoom) || joinedChannel || isInLiveRoom) {
            if (isInLiveRoom) {
                clipRoundCorner(binding.flPreview, DensityUtils.dpToPx(11))
                AvRoomDataManager.get().setNeedResetRendView(true)
                // The remote view is bound to the profile's uid in the room engine, so the preview
                // shows that user's stream from the open room; a missing userInfo gives uid 0.
                AvRoomDataManager.get().setPreviewUid(userInfo?.uid ?: 0L)
                addSurfaceView()
                RtcEngineManager.get().setUpRemoteView(
                    VideoCanvas(
                        binding.flPreview.getChildAt(
                            0
                        ), VideoCanvas.RENDER_MODE_HIDDEN, if (null != userInfo) userInfo!!.uid.toInt() else 0
                    )
                )
            }
            LogUtil.i(
                "previewLiving",
                "->isResume=" + resumed + " isAudioRoom=" + AvRoomDataManager.get().isAudioRoom + " isJoinChannel=" + joinedChannel + " isInLiveRoom=" + isInLiveRoom
            )
            LogUtil.i("previewLiving", "->previewByChangeSurfaceView")
        } else if (!AvRoomDataManager.get().isRoomOwner) {
            // Room owners get no preview at all. The return inside let leaves startPreview, so
            // with no roomId the collector below is not launched either.
            userInfo?.let { info ->
                if (info.roomId == null) {
                    return
                }
                clipRoundCorner(binding.flPreview, DensityUtils.dpToPx(11))
                // A new surface is only added when the container is empty and the channel is an
                // Agora one; otherwise the existing child is just made opaque.
                if (binding.flPreview.childCount == 0 && info.isAgoraChannel) {
                    addSurfaceView()
                } else {
                    binding.flPreview.alpha = 1f
                }
                // The round avatar and spinner stay on top until the video is ready, or until
                // previewRunnable runs after 10 s.
                GlideImageLoader.loadCircleAvatar(binding.surfaceViewContainerHolder, info.avatar)
                binding.surfaceViewContainerHolder.visibility = View.VISIBLE
                binding.spinKit.visibility = View.VISIBLE
                binding.flPreview.postDelayed(previewRunnable, 10000L)
                // agoraKey and roomId must be non-null here. The SurfaceView is passed only for
                // Agora channels; otherwise null is passed and the container is handed over
                // instead.
                joinedChannel = PreviewManage.instance.joinChannel(
                    info.agoraKey!!, info.roomId!!, CanvasWrap(
                        info.uid.toInt(), info.roomId!!, (binding.flPreview.getChildAt(0) as? SurfaceView).takeIf {
                            info.isAgoraChannel
                        },
                        binding.flPreview,
                        info.isAgoraChannel
                    )
                )
            }
            // Each emission of videoPrepareFlow hides the placeholder; the collector lives in the
            // activity's lifecycleScope.
            lifecycleScope.launch {
                PreviewManage.instance.addLifecycleCoroutineScope(this@UserInfoActivity)
                PreviewManage.instance.videoPrepareFlow.collect {
                    // Video is ready, drop the avatar placeholder
                    binding.surfaceViewContainerHolder.visibility = View.GONE
                    binding.spinKit.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the whole page from info and returns early on null. Every call also reloads the room
     * cover through the presenter, which answers in onLoadRoomCover.
     */
    fun bindUserInfo(info: UserInfo?) {
        val unacceptIcon = R.drawable.icon_call_unaccept
        if (info == null) {
            return
        }
        // Leaving state 2 resets livingStarted, so the next bind that reports state 2 starts the
        // preview again.
        if (info.userState != 2) {
            livingStarted = false
            stopPreview()
        }
        // The banner shows the user's live-room cover after the avatar (the presenter's room cover request).
        mvpPresenter.loadRoomCover(info)
        val avatar = info.avatar
        // The filtered path is taken only when the filter is on and the avatar URL contains "porn"
        // in any case; loaded becomes Unit only if the view check below also passes.
        val loaded = avatar?.takeIf { ViewUtils.pornFilterEnabled && it.contains("porn", true) }
            ?.let { sensitiveAvatar ->
                useDefaultAvatar = false
                val avatarView = binding.ivAvatar
                // If the activity is gone or the URL is empty, loaded stays null and the default
                // loader below runs instead.
                avatarView.takeIf {
                    ActivityUtils.isActivityAlive(avatarView.context as? android.app.Activity) && sensitiveAvatar.isNotEmpty()
                }?.let { view ->
                    if (GlideImageLoader.isPorn(sensitiveAvatar)) {
                        avatarView.setImageResource(R.drawable.nim_avatar_default)
                    } else {
                        // Listed hosts get resize parameters. Example: ".../a.jpg" becomes
                        // ".../a.jpg?imageslim|imageView2/0/w/200/h/200/format/webp"; a URL that
                        // already has "?" only gets the "|imageView2..." part.
                        var url = sensitiveAvatar
                        // Known image hosts get thumbnail processing parameters
                        if (url.contains("https://client.media-one.example/", true)
                            || url.contains("https://res.media-two.example", true)
                            || url.contains("https://res.media-three.example", true)
                            || url.contains("https://res.media-four.example", true)
                            || url.contains("http://203.0.113.10/", true)
                        ) {
                            val builder = StringBuilder(url)
                            if (!url.contains("?", false)) {
                                builder.append("?imageslim")
                            }
                            url = builder.append("|imageView2/0/w/200/h/200/format/webp").toString()
                        }
                        (Glide.with(view.context) as RequestManager).load(url).centerCrop().error(0)
                            .override(200, 200).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.nim_avatar_default).listener(ImageLoadListener(view, 0))
                            .addListener(GlideImageLoader.avatarSignature)
                            .transform(RenderScriptBlurTransformation(view.context, 6, 1)).into(view)
                    }
                    Unit
                }
            }
        // Every avatar that is not handled by the filtered path (the normal case) is loaded here
        // with the defaults.
        if (loaded == null) {
            useDefaultAvatar = true
            GlideImageLoader.loadImageWithDefaults(binding.ivAvatar, info.avatar, true, 0, 0)
        }
        // With an animated headwear, the SVGA source is first passed through CryptoUtils.decode
        // with the fixed key and drawn at 88 dp; without one, the SVGA loader gets the empty value
        // and size 0, and the static headwear loads with its flag set to true.
        if (!info.headwearVggUrl.isNullOrEmpty()) {
            HeadwearLoader.load(binding.ivHeadwear, info.headwearUrl, false)
            SvgaLoader.load(
                binding.svgaWear, CryptoUtils.decode(info.headwearVggUrl, "MIIBIjANBgkqhkiG9w0B"), true,
                DensityUtils.dpToPx(88f), DensityUtils.dpToPx(88f), info.isCustomHeadwear, info.nick
            )
        } else {
            SvgaLoader.load(binding.svgaWear, info.headwearVggUrl, false, 0, 0, info.isCustomHeadwear, info.nick)
            HeadwearLoader.load(binding.ivHeadwear, info.headwearUrl, true)
        }
        binding.tvNick.text = info.nick
        // A missing vip counts as grade 0. Only grades 1 to 5 override the default nickname color;
        // every other grade keeps it.
        val vipGrade = info.vip?.vipGrade ?: 0
        var nickColor = AppGlobals.getColor(R.color.common_text_primary2)
        when (vipGrade) {
            1 -> nickColor = -4684969
            2 -> nickColor = -12141979
            3 -> nickColor = -13489706
            4 -> nickColor = -7919398
            5 -> nickColor = -2410495
        }
        binding.tvNick.setTextColor(nickColor)
        binding.tvNick.setShimmerEnabled(info.isHasAofActOtherReward)
        binding.toolbar.setTitle(info.nick)
        // The US locale keeps the digits of erbanNo Western whatever the device language.
        binding.tvId.text = String.format(Locale.US, getString(R.string.me_user_id), info.erbanNo)
        binding.sivUserCelebrity.visibility = if (info.isHasAofActOtherReward) View.VISIBLE else View.GONE
        binding.tvFollowNum.text = info.followNum.toString()
        binding.tvFansNum.text = info.fansNum.toString()
        binding.tvSignature.text =
            if (!info.userDesc.isNullOrEmpty()) info.userDesc else getString(R.string.other_signature_text)
        // Gender 1 shows the male icon and the video-room level badge; any other value shows the
        // female icon and the charm badge. Either badge is hidden when its URL is null or empty.
        if (info.gender == 1) {
            binding.tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_male, 0, 0, 0)
            GlideImageLoader.loadImage(binding.tvLevelCharmLevelPic, info.videoRoomExperLevelPic)
            if (info.videoRoomExperLevelPic.isNullOrEmpty()) {
                binding.tvLevelCharmLevelPic.visibility = View.GONE
            }
        } else {
            binding.tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_female, 0, 0, 0)
            GlideImageLoader.loadImage(binding.tvLevelCharmLevelPic, info.charmLevelPic)
            if (info.charmLevelPic.isNullOrEmpty()) {
                binding.tvLevelCharmLevelPic.visibility = View.GONE
            }
        }
        binding.tvLevelExperLevelPic.visibility = View.GONE
        // The age pill is rounded by 22 dp and its color follows the same gender-1 test as above.
        val drawable: Drawable = if (info.gender == 1) {
            DrawableCreator.Builder().setCornersRadius(DensityUtils.dpToPx(22).toFloat())
                .setSolidColor(getColor(R.color.color_61d1f2)).build()
        } else {
            DrawableCreator.Builder().setCornersRadius(DensityUtils.dpToPx(22).toFloat())
                .setSolidColor(getColor(R.color.color_ff6eae)).build()
        }
        binding.tvGender.background = drawable
        binding.tvGender.text = info.age.toString()
        binding.tvPrice.text = info.callDiamond.toString()
        info.countryInfo?.let { countryInfo ->
            binding.llCountry.visibility = View.VISIBLE
            GlideImageLoader.loadImage(binding.ivCountry, countryInfo.countryIcon)
            binding.tvCountry.text = countryInfo.countryName
        }
        val gameTitle = info.gameSeasonDivisionTitleImage
        GlideImageLoader.loadImage(binding.ivLevelGameLevel, info.gameSeasonDivisionTitleImage)
        binding.ivLevelGameLevel.visibility = View.VISIBLE
        if (gameTitle.isNullOrEmpty()) {
            binding.ivLevelGameLevel.visibility = View.GONE
        }
        // The call area is first reset to the paid video call, because a bind can follow an
        // earlier one that hid the price; free calls and the states below then override it.
        binding.tvVideoCallTitle.text = getString(R.string.video_call)
        binding.tvPrice.visibility = View.VISIBLE
        binding.tvPriceTitle.visibility = View.VISIBLE
        GlideImageLoader.loadDrawableResource(binding.ivCall, R.drawable.icon_video)
        if (info.isFreeCall) {
            binding.tvVideoCallTitle.text = getString(R.string.free_call)
            binding.tvVideoCallTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_userinfo_free, 0, 0)
            binding.tvPriceTitle.visibility = View.GONE
            binding.tvPrice.visibility = View.GONE
        }
        // States 0 and 3/4 turn the call button into "unaccept" and hide the price, state 1 only
        // sets the label, and any other value leaves the state label as it was.
        when (info.userState) {
            0 -> {
                binding.tvState.text = getString(R.string.offline)
                binding.tvVideoCallTitle.text = getString(R.string.unaccept)
                binding.tvVideoCallTitle.setCompoundDrawables(null, null, null, null)
                binding.tvPrice.visibility = View.GONE
                binding.tvPriceTitle.visibility = View.GONE
                GlideImageLoader.loadDrawableResource(binding.ivCall, unacceptIcon)
            }

            1 -> {
                binding.tvState.text = getString(R.string.online)
            }

            2 -> {
                binding.tvState.text = getString(R.string.living)
                // livingStarted keeps repeated binds in state 2 from starting the preview more
                // than once; it is reset above or when stopping.
                if (!livingStarted) {
                    livingStarted = true
                    startPreview()
                }
            }

            3, 4 -> {
                binding.tvState.text = getString(R.string.busy)
                binding.tvVideoCallTitle.text = getString(R.string.unaccept)
                binding.tvPrice.visibility = View.GONE
                binding.tvPriceTitle.visibility = View.GONE
                GlideImageLoader.loadDrawableResource(binding.ivCall, unacceptIcon)
            }
        }
        // isFans only sets the text; setFollowed, from the praise events, later overrides it with
        // has_attention.
        if (info.isFans) {
            binding.tvFollowState.text = getString(R.string.followed)
        } else {
            binding.tvFollowState.text = getString(R.string.follow)
        }
        // On the user's own profile the follow button and the bottom call bar are hidden below.
        updateIdView(info)
        val currentUid = ServiceLocator.get(IAuthCore::class.java).currentUid
        if (userId == currentUid) {
            binding.tvFollowState.visibility = View.GONE
            binding.clBottom.visibility = View.GONE
        }
        // Being on a mic or in a relay room always shows the audio card with the multi-show label.
        if (isUserOnMic()) {
            setCallStatus(true, binding.svAudioTop)
            binding.tvRoomType.text = getString(R.string.live_prepare_multi_show)
        } else if (info.inRoomInfo?.isRelayMsRoomMode == true) {
            setCallStatus(true, binding.svAudioTop)
            binding.tvRoomType.text = getString(R.string.live_prepare_multi_show)
        } else if (info.livingRoomType != 3 && info.livingRoomType != 8 && info.livingRoomType != 12
            && info.inRoomType != 3 && info.inRoomType != 12 || info.userState == 2
        ) {
            setCallStatus(false, binding.svAudioTop)
        } else {
            setCallStatus(true, binding.svAudioTop)
            // The two earlier branches already ruled out the mic and relay cases, so only type 12
            // picks the multi-show label; types 3 and 8 show make_friend.
            val textRes = if (info.livingRoomType != 12 && info.inRoomType != 12 && !isUserOnMic()
                && info.inRoomInfo?.isRelayMsRoomMode != true
            ) R.string.make_friend else R.string.live_prepare_multi_show
            binding.tvRoomType.text = getString(textRes)
        }
        // The banned overlay is found by its tag, so repeated binds add it only once; onDestroy
        // removes it.
        if (info.isBlockedAccount && binding.rootView.findViewWithTag<View?>("banned_view_tag") == null) {
            val bannedView = LayoutInflater.from(this)
                .inflate(R.layout.layout_user_info_banned, binding.rootView, false)
            bannedView.tag = "banned_view_tag"
            bannedView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.rootView.addView(bannedView)
        }
    }

    /**
     * The id row appears only when the signed-in user is marked isOuterTube with officialLv 0 or
     * 1; in every other case all three id views are hidden.
     */
    private fun updateIdView(info: UserInfo?) {
        val loginUser = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
        if (loginUser != null && loginUser.isOuterTube
            && (loginUser.officialLv == 0 || loginUser.officialLv == 1) && info != null
        ) {
            binding.rlId.visibility = View.VISIBLE
            // A pretty number with a level above 0 uses the VIP id view; a pretty number with
            // level 0 falls back to the plain id.
            if (info.isHasPrettyErbanNo && info.prettyLv > 0) {
                binding.tvIds.visibility = View.GONE
                binding.tvIdsVip.visibility = View.VISIBLE
                binding.tvIdsVip.setPrettyId(R.dimen.dp_12, info.prettyLv, info.erbanNo)
                return
            }
            binding.tvIdsVip.visibility = View.GONE
            binding.tvIds.visibility = View.VISIBLE
            binding.tvIds.text = getString(R.string.id_with_number, info.erbanNo.toString())
            return
        }
        binding.rlId.visibility = View.GONE
        binding.tvIds.visibility = View.GONE
        binding.tvIdsVip.visibility = View.GONE
    }

    /**
     * True only when a room is open, this user is not its owner, the room is a video live room and
     * the profile user is not on its mic.
     */
    val isInLiveRoom: Boolean
        get() = null != AvRoomDataManager.get().currentRoomInfo && !AvRoomDataManager.get().isRoomOwner && AvRoomDataManager.get().isVideoLiveRoom && !isUserOnMic()

    /**
     * Outside a live room the preview channel is left before the page closes.
     */
    override fun finish() {
        if (!isInLiveRoom) {
            PreviewManage.instance.leaveChannel()
        }
        super.finish()
    }

    /**
     * An unfollow done by any screen reaches this page; the button only changes when likedUid
     * matches this profile.
     */
    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(likedUid: String, showNotice: Boolean) {
        dialogManager.dismissDialog()
        if (showNotice) {
            ToastUtils.showToast(0, getString(R.string.cancel_attention_success))
        }
        if (likedUid == userId.toString()) setFollowed(false)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraiseFaith(msg: String, cancelUid: String) {
        dialogManager.dismissDialog()
        ToastUtils.showToast(0, msg)
    }

    /**
     * The id comes from the "USER_ID" extra that start puts there; without it userId is 0.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        userId = intent.getLongExtra("USER_ID", 0)
        mvpPresenter?.reportProfileView(userId, token)
        // The follow button toggles the follow (UserInfoClickHandler's follow action).
        binding.tvFollowState.setOnClickListener { UserInfoClickHandler(this, 4).invoke() }
        // The user's answer fills the page and sets its buttons (ActivityCallbackHolder's case 6).
        ServiceLocator.get(IUserCore::class.java)?.getCacheUserInfoByUid(userId, true, ActivityCallbackHolder(this, 6))
        // The page-open event is logged once per create.
        FirebaseStatisticManager.onFirebaseEvent("open_user_info_page")
    }

    /**
     * The only writer of followed: it stores the state, sets the button text and always makes the
     * text white.
     */
    fun setFollowed(m: Boolean) {
        followed = m
        binding.tvFollowState.text = getString(if (m) R.string.has_attention else R.string.follow)
        binding.tvFollowState.setTextColor(getColor(R.color.color_white))
    }

    /**
     * With z true the audio card replaces the video preview; with z false the card is hidden and
     * the preview shows only while the stored user is live (state 2).
     */
    fun setCallStatus(z: Boolean, view: SVGAImageView) {
        if (z) {
            binding.llAudio.visibility = View.VISIBLE
            binding.flPreview.visibility = View.GONE
            binding.spinKit.visibility = View.GONE
            view.i()
        } else {
            binding.llAudio.visibility = View.GONE
            if (userInfo != null && userInfo!!.userState == 2) {
                binding.flPreview.visibility = View.VISIBLE
            } else {
                binding.flPreview.visibility = View.GONE
            }
            view.l()
        }
    }

    /**
     * Handles user info updates only for this profile and only while the page is resumed; others
     * are ignored.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        userInfo?.takeIf { it.uid == userId }
            ?.takeIf { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }?.let {
                // Keep the fields the update does not carry from the previous info
                if (it.privatePhoto.isNullOrEmpty() && this.userInfo?.privatePhoto != null) {
                    it.privatePhoto = this.userInfo?.privatePhoto
                }
                // The pretty id, level and userState are always kept from the previous info,
                // defaulting to false, 0 and 1. Example: stored state 2 and an update saying 0
                // keep state 2.
                it.isHasPrettyErbanNo = this.userInfo?.isHasPrettyErbanNo ?: false
                it.prettyLv = this.userInfo?.prettyLv ?: 0
                it.userState = this.userInfo?.userState ?: 1
                this.userInfo = it
                bindUserInfo(it)
            }
    }

    /**
     * Animations are stopped and the preview views are removed before the shared canvas wrap is
     * cleared, but only if it still points at this flPreview.
     */
    override fun onDestroy() {
        binding.svAudioTop.stopAnimation(true)
        binding.sivUserCelebrity.stopAnimation(true)
        binding.svgaWear.stopAnimation(true)
        binding.flPreview.clearAnimation()
        binding.flPreview.removeAllViews()
        PreviewManage.instance
            .clearCanvasWrapIfMatch(binding.flPreview)
        binding.rootView.findViewWithTag<View?>("banned_view_tag")
            ?.let { binding.rootView.removeView(it) }
        // The signed-in user's info is refreshed on leave; with no cached login user, uid 0 is
        // passed.
        ServiceLocator.get(IUserCore::class.java).updateCurrentUserInfo(
            ServiceLocator.get(
                IUserCore::class.java
            ).cacheLoginUserInfo?.uid ?: 0L
        )
        super.onDestroy()
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onIsLiked(isLike: Boolean, uid: String) {
        // Only an event for exactly this user's id changes the follow button.
        if (uid == userId.toString()) setFollowed(isLike)
    }

    /**
     * Leaving the screen drops the preview timeout, and the preview channel unless inside a live
     * room, like stopPreview.
     */
    override fun onPause() {
        // Resetting joinedChannel lets the next resume take the branch that joins a channel again
        // rather than the render-only branch.
        super.onPause()
        joinedChannel = false
        binding.flPreview.removeCallbacks(previewRunnable)
        if (!isInLiveRoom) {
            PreviewManage.instance.leaveChannel()
        }
        PreviewManage.instance.clearCanvasWrapIfMatch(binding.flPreview)
    }

    /**
     * The toast appears only while resumed, yet the button updates in any state when the id
     * matches.
     */
    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likedUid: String) {
        dialogManager.dismissDialog()
        if (likedUid == userId.toString()) {
            if (resumed) ToastUtils.showToast(0, getString(R.string.attention_success_tip))
            setFollowed(true)
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraiseFaith(msg: String, praiseUid: String) {
        dialogManager.dismissDialog()
        ToastUtils.showToast(0, msg)
    }

    /**
     * Unlike onCurrentUserInfoUpdate, the received info replaces the stored one whole, including
     * userState.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        userInfo?.takeIf { it.uid == userId }
            ?.takeIf { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
            ?.let { res ->
                this.userInfo = res
                bindUserInfo(res)
            }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoError(code: Int?, msg: String?) {
        // Only this one error code shows the message, if any, and closes the page; every other
        // error is ignored.
        if (code == 201020) {
            msg?.let {
                ToastUtils.showToast(0, it)
            }
            finish()
        }
    }

    /**
     * resumed is set before the delayed startPreview, which runs 300 ms later; it is only cleared
     * in onStop, so it stays true between pause and stop.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        binding.flPreview.postDelayed({ startPreview() }, 300L)
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    override fun onLoadRoomCover(info: UserInfo?, cover: RoomCoverInfo?) {
        // The current cover is preferred, then the plain cover, then an empty string when there is
        // no cover.
        binding.bannerView.bindData(info, cover?.currentCoverUrl ?: cover?.coverUrl ?: "", lifecycle)
    }

    override fun showLoading(view: View?) {}

    companion object {
        /** Opens the profile of the user [uid]. */
        @JvmStatic
        fun start(context: Context, uid: Long) {
            context.startActivity(Intent(context, UserInfoActivity::class.java).putExtra("USER_ID", uid))
        }

        /**
         * Shows the recharge dialog over the top of the application's activity stack, whose top
         * entry must be an Activity because of the cast.
         */
        fun showChargeDialog() {
            val stack = CaltevioApplication.activityStack
            DialogUtil.showRechargeDialog(
                stack.peek() as Context,
                0,
                (stack.peek() as Activity).getString(R.string.limit_chat_privately),
                7,
                0L
            )
        }
    }

    /** Clips the view (the preview's video) to rounded corners of the given radius. */
    private fun clipRoundCorner(view: View, radius: Int) {
        // The outline is rebuilt from the view's current size on each query, so the corners follow
        // later size changes; the radius is in pixels, for example dpToPx(11) from startPreview.
        view.outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(v: View, outline: android.graphics.Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
            }
        }
        // Without clipToOutline the outline would not clip the child surface, and the video would
        // keep square corners.
        view.clipToOutline = true
    }

}
