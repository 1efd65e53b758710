/*
 * Runs the screen for one live room. It takes the room's settings from the launching intent, or
 * from a RoomData snapshot cached by onSaveInstanceState when the activity is recreated. It then
 * shows a prepare page, or enters the room and adds a page chosen by roomType and by whether the
 * user owns the room. The var fields carry that state: readIntent or the restore path fill them,
 * and initRoomView, loadRoomFragment and onRoomEvent read them. Chat-room events arriving at
 * onRoomEvent handle entering, being kicked out and IM reconnects, and onNewIntent clears
 * everything before loading another room. finish and onDestroy reset room state held in shared
 * managers.
 */
package com.caltevio.mobile.room

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentTransaction
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.activity.RoomFinishedActivity
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.ban.LiveRoomBanStateFragment
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.finish.LiveRoomEvaluateFragment
import com.caltevio.mobile.room.avroom.fragment.finish.LiveRoomOwnerFinishFragment
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomMasterMultiShowFragment
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment
import com.caltevio.mobile.room.avroom.fragment.prepare.LivePrepareFragment
import com.caltevio.mobile.room.avroom.fragment.recommend.RoomSideRecommendFragment
import com.caltevio.mobile.room.avroom.fragment.video.RoomGameDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterMultiDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiMasterRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiSlaveRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneMasterRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.virtual.VirtualVideoCallMasterRoomFragment
import com.caltevio.mobile.room.avroom.other.RoomHelper
import com.caltevio.mobile.room.avroom.page.RoomPageController
import com.caltevio.mobile.room.dialog.InputPwdDialogFragment
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.PermissionGrantedListener
import unnamed.RoomApiClient
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.manager.play.GiftVoiceManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.manager.rtc.VideoSourceViewHandler
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.util.BackPressDispatcher
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import unnamed.ActivityStack
import unnamed.CacheUtil
import unnamed.ServiceLocator
import unnamed.FragmentHolder
import unnamed.LiveRoomEvaluateView
import unnamed.ValueLogHelper
import unnamed.ImageLoadHelper
import unnamed.RewardedAdManager
import unnamed.RoomEnterPresenter
import unnamed.RoomFrameBinding
import unnamed.RouteUtils
import unnamed.SnapVideoFrame
import unnamed.StatusBarUtil
import unnamed.RoomFrameListener
import unnamed.TaskExecutors
import unnamed.ToastUtils
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

@CreatePresenter(RoomEnterPresenter::class)
class RoomFrameActivity :
    Hilt_RoomFrameActivity<LiveRoomEvaluateView, RoomEnterPresenter>(), LiveRoomEvaluateView {

    /**
     * Set in onCreate before any other method runs. Every access to flBottomFragment or
     * rlMainContent depends on that, since reading a lateinit before assignment throws.
     */
    lateinit var _binding: RoomFrameBinding
    /**
     * For an owner of a type 10 room, true selects VirtualVideoCallMasterRoomFragment over
     * VideoCallOneMasterRoomFragment. It comes from ROOM_NEW_MASTER_CHECK or from restored state.
     */
    var newMasterCheck = false
    /**
     * Non-null once showOwnerFinish has added the owner's finish page. A later call then only
     * logs, and clearFragments resets it.
     */
    var ownerFinishFragment: LiveRoomOwnerFinishFragment? = null
    /**
     * Set by showEvaluate. clearFragments neither removes this page nor clears the reference.
     */
    var evaluateFragment: LiveRoomEvaluateFragment? = null
    /**
     * Added by initRoomView when viewType is not 1. loadRoomFragment removes it once the room page
     * is chosen.
     */
    var prepareFragment: LivePrepareFragment? = null
    /**
     * The room page added to rlMainContent. loadRoomFragment does not set it for a slave video
     * room, which uses pageHelper's fragment instead.
     */
    var detailFragment: BaseRoomDetailFragment<*, *>? = null
    /**
     * Kept so showPwdDialog can reuse a dialog that is still showing, and so dismissDialog can
     * close it.
     */
    var pwdDialogFragment: InputPwdDialogFragment? = null
    var banStateFragment: LiveRoomBanStateFragment? = null
    /**
     * Created only for a slave video room, at most once per room. onNewIntent cancels its job and
     * drops it.
     */
    var pageHelper: RoomPageController? = null
    var pendingState = 0

    /** A call this room goes on in (a call room, or one entered through auto-link) that is hung up: the user leaves it. */
    private val hangupSolution: (VideoCallInfo) -> Unit = {
        val callRoom = roomType == RoomInfo.TYPE_VIDEO_CALL || roomType == RoomInfo.TYPE_MULTI_CALL
        if ((AvRoomDataManager.get().isAutoLink || callRoom) && !isFinishing) {
            // The isFinishing check keeps a hangup that arrives while the screen is already
            // closing from releasing and finishing a second time.
            mvpPresenter.releaseModel()
            finish()
        }
    }

    /**
     * Non-null only after a restore from the cache. While it is set, readIntent skips every intent
     * extra.
     */
    var savedState: RoomData? = null
    /**
     * Raised by onSaveInstanceState (only when it caches) and by onDestroy. A save followed by a
     * destroy gives 2, the value onDestroy checks for.
     */
    var destroyCount = 0
    /**
     * Makes loadRoomFragment request the room owner's user info once per room. onNewIntent resets
     * it for the next room.
     */
    var userInfoRequested = false
    var roomUid = 0L
    /**
     * Chooses the page in loadRoomFragment. Types 3, 6, 7, 8, 10, 11 and 12, plus the
     * isVideoChatMatchVirtualMaster types, each map to a page. Any other value leaves no page and
     * ends with the update-app toast and finish.
     */
    var roomType = 0
    /**
     * 1 enters the room straight away. Any other value, including the default 0 when the extra is
     * missing, shows the prepare page first.
     */
    var viewType = 0
    var connectMic = false
    /**
     * Passed to enterRoom, and as ROOM_SEAT_COUNT only to the owner pages of types 8 and 12.
     */
    var seatCount = 0
    var gameType = 0
    /**
     * callTime and callPosition reach only the owner pages of call types 10 and 11. -1 is the
     * position used when the intent has none.
     */
    var callTime = 0L
    var callPosition = -1
    /**
     * Handed to RoomPageController and copied onto the room info of each enter event.
     */
    var startFromPage = -1
    /**
     * Only VideoCallOneMasterRoomFragment receives this, as ROOM_CALL_MATCH_UID.
     */
    var matchUid = -1L
    var roomFilterId = ""
    var pwd = ""
    var cover = ""
    var roomTitle = ""
    /**
     * Counts IM reconnect failures (events 95 and 97). A reconnect success (94) sets it back to 0.
     */
    var reconnectCount = 0
    /**
     * The check is ++reconnectCount > 3, so failures 1 to 3 are tolerated and the fourth in a row
     * finishes the screen.
     */
    val maxReconnectCount = 3

    val defaultType = 3

    // touch handlers registered by child fragments
    val handlers = lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<RoomFrameListener?>()
    }

    override fun blackStatusBar(): Boolean {
        return false
    }

    /**
     * True for a type 6 room the user does not own according to isOwner2. Such a room skips
     * enterRoom in initRoomView, keeps the bottom bar hidden and shows pageHelper's fragment.
     */
    fun isSlaveVideoRoom(): Boolean {
        return roomType == 6 && !RoomEnterPresenter.isOwner2(roomUid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.i(TAG, "->onCreate")
        super.onCreate(savedInstanceState)
        BackPressDispatcher.register(this, {
            // The room's detail page may take the back key (a panel or dialog of its own); else the
            // screen closes.
            if (detailFragment?.interceptBackPressed() != true) finish()
        }, false)
        // These three shared-manager calls run before initRoomView adds any room page.
        GuildMatchHelper.getInstance().release()
        RtcEngineManager.get().initRtcEngine()
        PreviewManage.instance.leaveChannel()
        _binding = RoomFrameBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // In auto-link mode the cached entry under SAVE_INSTANCE_KEY is overwritten before the
        // restore check below reads that key.
        if (AvRoomDataManager.get().isAutoLink) {
            CacheUtil.putString("SAVE_INSTANCE_KEY", "")
        }
        // Nothing in this class clears the flag, so the screen stays on while this window is
        // shown.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Chat-room events are passed to onRoomEvent, which handles entering, kick-out and
        // reconnect results.
        IMNetEaseManager.get().subscribeChatRoomEventObservable(
            { event: RoomEvent? -> onRoomEvent(event) }, this
        )

        // Restoring needs both a saved Bundle and a cached RoomData. A fresh start, or a
        // recreation with nothing cached, reads the intent instead. The Bundle's contents are
        // never read; the state comes from CacheUtil.
        if (savedInstanceState != null && CacheUtil.getObject(RoomData::class.java, "SAVE_INSTANCE_KEY") != null) {
            savedState = CacheUtil.getObject(RoomData::class.java, "SAVE_INSTANCE_KEY") as RoomData?
            if(savedState != null) {
                pwd = savedState!!.pwd
                cover = savedState!!.cover
                roomTitle = savedState!!.title
                roomUid = savedState!!.roomUid
                roomType = savedState!!.roomType
                viewType = savedState!!.viewType
                seatCount = savedState!!.seatCount
                connectMic = savedState!!.isConnectMicro
                gameType = savedState!!.gameType
                callTime = savedState!!.callTime
                callPosition = savedState!!.callPosition
                startFromPage = savedState!!.startFromPage
                newMasterCheck = savedState!!.newMasterCheck
                matchUid = savedState!!.matchUid
                // roomFilterId is nullable in RoomData. Null becomes "" to match the field's
                // default.
                roomFilterId = savedState!!.roomFilterId ?: ""
            }
            CacheUtil.putString("SAVE_INSTANCE_KEY", "")
            // The restore path binds the room uid and cover itself, as readIntent does on the
            // other branch.
            AvRoomDataManager.get().bindRoomUid(roomUid)
            AvRoomDataManager.get().setCover(cover)
            LogUtil.i(
                "room_log-->IM",
                "->RoomFrameActivity->onSaveInstanceState data is null = " + (if (savedState == null) "true" else "false")
            )
        } else {
            readIntent(intent)
        }
        // Runs only after one of the two paths has filled the room fields it reads.
        this.initRoomView()

        // Registered on every create. onNewIntent registers it again only if it has become null.
        VideoCallBusinessHandler.getInstance().callHangupSolution = hangupSolution
        observeForever<Any?>("KEY_CHANGE_TO_AGORA_CHANNEL") {
            val currentRoomInfo = RoomApiClient.currentRoomInfo()
            if (currentRoomInfo != null) {
                // The switch flag is set before the current channel is left, and the video channel
                // goes back to 0 so that the join goes through Agora.
                AvRoomDataManager.get().setFromTencentChannelToAgora(true)
                RtcEngineManager.get().leaveChannel()
                currentRoomInfo.setVideoChannel(0)
                // Joins with the current user's id, the room's agoraKey and the room info whose
                // video channel was just set to 0.
                RtcEngineManager.getAgoraRtcEngine()
                    .joinChannel(mvpPresenter.currentUserId, currentRoomInfo.agoraKey, currentRoomInfo)
            }
        }
        // This switch only clears the flag and leaves the channel; no join follows in this
        // handler.
        observeForever<Any?>("KEY_CHANGE_TO_TENCENT_CHANNEL") {
            if (RoomApiClient.currentRoomInfo() != null) {
                AvRoomDataManager.get().setFromTencentChannelToAgora(false)
                RtcEngineManager.get().leaveChannel()
            }
        }

        // attach and block pair with cleanup elsewhere: onDestroy sets block to null and finish
        // calls release.
        VideoSourceViewHandler.instance.attach(this)
        VideoSourceViewHandler.instance.block = { uid, cover, centerView ->
            // The placeholder of a video seat without a picture shows the user's avatar.
            val avatar = ServiceLocator.getCore(IUserCore::class.java)?.getCacheUserInfoByUid(uid)?.avatar
            cover?.let { ImageLoadHelper.load(it, avatar) }
            centerView?.let { ImageLoadHelper.load(it, avatar) }
        }

        val permissions = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(android.Manifest.permission.BLUETOOTH_ADVERTISE)
            permissions.add(android.Manifest.permission.BLUETOOTH_CONNECT)
            permissions.add(android.Manifest.permission.BLUETOOTH_SCAN)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(android.Manifest.permission.BLUETOOTH_ADVERTISE)
            permissions.add(android.Manifest.permission.BLUETOOTH_CONNECT)
            permissions.add(android.Manifest.permission.BLUETOOTH_SCAN)
        }
        if (permissions.isEmpty()) {
            return
        }
        // Bluetooth permissions are requested only on API 31 and above; below that the list stays
        // empty and onCreate returns before asking for anything.
        // Only the grant is asked for; nothing further runs once it is given.
        checkPermission(PermissionGrantedListener { }, R.string.ask_again, *permissions.toTypedArray())
    }

    // the room state is cached only while the main page is not in the activity stack
    override fun onSaveInstanceState(outState: Bundle) {
        if (ActivityStack.getInstance().findActivity(MainActivity::class.java) == null) {
            LogUtil.i("room_log-->IM", "->RoomFrameActivity->onSaveInstanceState")
            // This increment, together with the one in onDestroy, is what brings destroyCount to 2
            // after a save and a destroy.
            destroyCount++
            val data = RoomData(pwd, cover, roomTitle, roomUid, roomType, viewType, seatCount, connectMic, gameType, callTime, callPosition, startFromPage, newMasterCheck, matchUid, roomFilterId)
            // Stored in CacheUtil under SAVE_INSTANCE_KEY, the key onCreate reads back, and not
            // into outState.
            CacheUtil.putObject(data, "SAVE_INSTANCE_KEY")
        }
    }

    /**
     * Snapshot of the fields needed to rebuild the room page. title maps to roomTitle and
     * isConnectMicro to connectMic. Only roomFilterId may be null.
     */
    data class RoomData(
        val pwd: String = "",
        val cover: String = "",
        val title: String = "",
        val roomUid: Long,
        val roomType: Int,
        val viewType: Int,
        val seatCount: Int,
        val isConnectMicro: Boolean,
        val gameType: Int,
        val callTime: Long,
        val callPosition: Int,
        val startFromPage: Int,
        val newMasterCheck: Boolean,
        val matchUid: Long,
        val roomFilterId: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * RoomDataCreator has to read fields in this exact order. Booleans are written as 1 or 0
         * ints, and roomFilterId can be written as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(pwd)
            dest.writeString(cover)
            dest.writeString(title)
            dest.writeLong(roomUid)
            dest.writeInt(roomType)
            dest.writeInt(viewType)
            dest.writeInt(seatCount)
            dest.writeInt(if (isConnectMicro) 1 else 0)
            dest.writeInt(gameType)
            dest.writeLong(callTime)
            dest.writeInt(callPosition)
            dest.writeInt(startFromPage)
            dest.writeInt(if (newMasterCheck) 1 else 0)
            dest.writeLong(matchUid)
            dest.writeString(roomFilterId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RoomData> = RoomDataCreator()
        }
    }

    /**
     * Reuses this activity for a different room. The old room's pages, dialog and page controller
     * are dropped before the new intent is read and the view is rebuilt.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that later getIntent calls return the new room's intent.
        setIntent(intent)
        // Runs first so the new room's page is not added on top of the old one.
        clearFragments()
        pwdDialogFragment?.dismiss()
        pwdDialogFragment = null
        pageHelper?.let {
            // The job is cancelled and the fragment dropped before the reference is cleared.
            // loadRoomFragment then builds a fresh controller for a slave video room.
            it.job?.cancel(null)
            it.job = null
            it.fragment = null
        }
        pageHelper = null
        // Reset so the owner info of the new room is requested.
        userInfoRequested = false
        savedState = null
        readIntent(intent)
        initRoomView()
        // Restores the hangup handler only when it has been cleared since onCreate.
        if (VideoCallBusinessHandler.getInstance().callHangupSolution == null) {
            VideoCallBusinessHandler.getInstance().callHangupSolution = hangupSolution
        }
    }

    /**
     * Hands the room uid and type to the finished page, then closes through finish, which runs
     * this screen's cleanup.
     */
    override fun openRoomFinishedPage() {
        val intent = Intent(this, RoomFinishedActivity::class.java)
        intent.putExtra("ROOM_UID", roomUid)
        intent.putExtra("ROOM_TYPE", roomType)
        startActivity(intent)
        finish()
    }

    /**
     * Three outcomes are possible. If viewType is 1 and the current room is this uid as an audio
     * room, that room is reused without enterRoom. If viewType is 1 otherwise, the room is entered
     * (skipped for slave video rooms) and its page loaded. For any other viewType, only the
     * prepare page is shown.
     */
    fun initRoomView() {
        pendingState = 0
        if (viewType == 1) {
            var info = AvRoomDataManager.get().currentRoomInfo
            // Only an audio room (type 3) with the same uid counts as already joined. For example,
            // a current type 6 room with the same uid is ignored and entered afresh.
            if (info != null && (info.uid != roomUid || info.roomType != 3)) {
                info = null
            }
            if (info != null) {
                setBottomVisible(false)
                loadRoomFragment()
                // The add is committed asynchronously, so onRoomEnter is posted 350 ms later
                // instead of being called at once. detailFragment is read when the post runs.
                TaskExecutors.mainHandler.postDelayed(
                    { detailFragment?.onRoomEnter(info, false) },
                    350L
                )
                return
            }
            if (!isSlaveVideoRoom()) {
                val presenter = mvpPresenter
                // With the socket disconnected, only initIm runs and no enterRoom is sent here.
                // The reconnect-success branch of onRoomEvent calls enterRoom when viewType is 1.
                if (ReUsedSocketFactory.isDisConnect()) {
                    ReUsedSocketFactory.initIm()
                } else {
                    presenter.enterRoom(
                        roomUid,
                        roomType,
                        pwd,
                        cover,
                        roomTitle,
                        connectMic,
                        gameType,
                        seatCount,
                        false,
                        0
                    )
                }
            }
            // setBottomVisible still hides the bar for a slave video room.
            setBottomVisible(true)
            loadRoomFragment()
            return
        }
        setBottomVisible(false)

        // 显示准备页面
        val fragment = LivePrepareFragment()
        fragment._delegate = this
        // As with every fragment change here, commitAllowingStateLoss lets the commit happen after
        // state is saved without throwing.
        supportFragmentManager.beginTransaction()
            .add(_binding.rlMainContent.id, fragment).commitAllowingStateLoss()
        prepareFragment = fragment
    }

    /**
     * 加载房间内容
     */
    fun loadRoomFragment() {
        // This check uses AvRoomDataManager.isOwner, while the branches below decide ownership
        // with RoomEnterPresenter.isOwner2.
        if (!AvRoomDataManager.get().isOwner(roomUid) && !userInfoRequested) {
            val userCore = ServiceLocator.getCore(IUserCore::class.java) as IUserCore?
            userCore?.requestUserInfo(roomUid, null)
            userInfoRequested = true
        }
        if (roomType == 3) {
            val fragment = AudioRoomDetailFragment()
            val bundle = Bundle()
            bundle.putLong("ROOM_UID", roomUid)
            bundle.putInt("ROOM_TYPE", 3)
            fragment.arguments = bundle
            detailFragment = fragment
        } else if (roomType == 6) {
            if (RoomEnterPresenter.isOwner2(roomUid)) {
                val fragment = VideoRoomMasterDetailFragment()
                val bundle = Bundle()
                bundle.putLong("ROOM_UID", roomUid)
                bundle.putInt("ROOM_TYPE", 6)
                fragment.arguments = bundle
                detailFragment = fragment
            } else if (isSlaveVideoRoom()) {
                // Only the controller is created here. Its fragment, when present, is what gets
                // added below.
                if (pageHelper == null) {
                    pageHelper = RoomPageController(
                        cover,
                        mvpPresenter,
                        this,
                        startFromPage,
                        roomFilterId
                    )
                }
            } else {
                detailFragment = VideoRoomSlaveDetailFragment.newInstance(6, cover, roomUid)
            }
        } else if (roomType == 10) {
            if (RoomEnterPresenter.isOwner2(roomUid)) {
                if (newMasterCheck) {
                    val fragment = VirtualVideoCallMasterRoomFragment()
                    val bundle = Bundle()
                    bundle.putLong("ROOM_UID", roomUid)
                    bundle.putInt("ROOM_TYPE", 10)
                    bundle.putInt("callPosition", callPosition)
                    bundle.putLong("callTime", callTime)
                    fragment.arguments = bundle
                    detailFragment = fragment
                } else {
                    val fragment = VideoCallOneMasterRoomFragment()
                    val bundle = Bundle()
                    bundle.putLong("ROOM_UID", roomUid)
                    bundle.putInt("ROOM_TYPE", 10)
                    bundle.putInt("callPosition", callPosition)
                    bundle.putLong("callTime", callTime)
                    bundle.putLong("ROOM_CALL_MATCH_UID", matchUid)
                    fragment.arguments = bundle
                    detailFragment = fragment
                }
            } else {
                val bundle = Bundle()
                val fragment = VideoCallOneSlaveRoomFragment()
                bundle.putLong("ROOM_UID", roomUid)
                bundle.putInt("ROOM_TYPE", 10)
                bundle.putString("ROOM_COVER", cover)
                fragment.arguments = bundle
                detailFragment = fragment
            }
        } else if (RoomInfo.isVideoChatMatchVirtualMaster(roomType)) {
            val bundle = Bundle()
            val fragment = VideoCallOneSlaveRoomFragment()
            bundle.putLong("ROOM_UID", roomUid)
            bundle.putInt("ROOM_TYPE", roomType)
            bundle.putString("ROOM_COVER", cover)
            fragment.arguments = bundle
            detailFragment = fragment
        } else if (roomType == 11) {
            // 多人视频通话
            if (RoomEnterPresenter.isOwner2(roomUid)) {
                val fragment = VideoCallMultiMasterRoomFragment()
                val bundle = Bundle()
                bundle.putLong("ROOM_UID", roomUid)
                bundle.putInt("ROOM_TYPE", 11)
                bundle.putInt("callPosition", callPosition)
                bundle.putLong("callTime", callTime)
                fragment.arguments = bundle
                detailFragment = fragment
            } else {
                val bundle = Bundle()
                val fragment = VideoCallMultiSlaveRoomFragment()
                bundle.putLong("ROOM_UID", roomUid)
                bundle.putInt("ROOM_TYPE", 11)
                bundle.putString("ROOM_COVER", cover)
                fragment.arguments = bundle
                detailFragment = fragment
            }
        } else if (roomType == 7) {
            // 游戏
            val bundle = Bundle()
            val fragment = RoomGameDetailFragment()
            bundle.putLong("ROOM_UID", roomUid)
            bundle.putInt("ROOM_TYPE", 7)
            bundle.putString("ROOM_COVER", cover)
            fragment.arguments = bundle
            detailFragment = fragment
        } else if (roomType == 8) {
            // 多人视频房
            if (RoomEnterPresenter.isOwner2(roomUid)) {
                val fragment = VideoRoomMasterMultiDetailFragment()
                val bundle = Bundle()
                bundle.putInt("ROOM_SEAT_COUNT", seatCount)
                bundle.putLong("ROOM_UID", roomUid)
                bundle.putInt("ROOM_TYPE", 8)
                fragment.arguments = bundle
                detailFragment = fragment
            } else {
                val bundle = Bundle()
                val fragment = VideoRoomSlaveMultiDetailFragment()
                bundle.putLong("ROOM_UID", roomUid)
                bundle.putInt("ROOM_TYPE", 8)
                bundle.putString("ROOM_COVER", cover)
                fragment.arguments = bundle
                detailFragment = fragment
            }
        } else if (roomType == 12) {
            // 多人视频房-热的Hot
            if (RoomEnterPresenter.isOwner2(roomUid)) {
                val fragment = HotVideoRoomMasterMultiShowFragment()
                val bundle = Bundle()
                bundle.putInt("ROOM_SEAT_COUNT", seatCount)
                bundle.putLong("ROOM_UID", roomUid)
                bundle.putInt("ROOM_TYPE", 12)
                fragment.arguments = bundle
                detailFragment = fragment
            } else {
                val bundle = Bundle()
                val fragment = HotVideoRoomSlaveMultiShowFragment()
                bundle.putLong("ROOM_UID", roomUid)
                bundle.putInt("ROOM_TYPE", 12)
                bundle.putString("ROOM_COVER", cover)
                fragment.arguments = bundle
                detailFragment = fragment
            }
        }
        // The prepare page is removed whether or not a room page was found.
        if (null != prepareFragment) {
            supportFragmentManager.beginTransaction().remove(prepareFragment!!)
                .commitAllowingStateLoss()
            prepareFragment = null
        }
        // 视频连麦模式（嘉宾模式）
        if (isSlaveVideoRoom() && pageHelper != null && pageHelper!!.fragment != null) {
            supportFragmentManager.beginTransaction()
                .add(_binding.rlMainContent.id, pageHelper!!.fragment!!).commitAllowingStateLoss()
        } else if (null != detailFragment) {
            supportFragmentManager.beginTransaction()
                .add(_binding.rlMainContent.id, detailFragment!!).commitAllowingStateLoss()
        } else {
            // No page matched roomType, so the screen cannot show the room and closes.
            LogUtil.e("room_log-->IM", "please update your app version!")
            ToastUtils.showToast(0, "please update your app version!")
            finish()
        }
    }

    override fun showLoading(loadingView: View?) {}

    /**
     * 设置底部栏是否显示
     */
    fun setBottomVisible(visible: Boolean) {
        if (visible && !isSlaveVideoRoom()) {
            _binding.flBottomFragment.visibility = View.VISIBLE
        } else {
            _binding.flBottomFragment.visibility = View.GONE
        }
    }

    /**
     * Shows the owner's end-of-live page at most once while ownerFinishFragment is set. callId is
     * the call start time in auto-link mode and 0 otherwise.
     */
    fun showOwnerFinish(
        roomId: Long,
        uid: Long,
        roomAvatar: String,
        liveRecordId: String?
    ) {
        val callId: Long = if (AvRoomDataManager.get().isAutoLink) {
            VideoCallBusinessHandler.getInstance().callStartMillis
        } else {
            0L
        }
        if (ownerFinishFragment != null) {
            LogUtil.i(
                "room_log-->IM",
                "结算页已存在 -> roomId：$roomId callId: $callId roomType: ${roomType} liveRecordId: ${liveRecordId}"
            )
            return
        }
        // Video views are released before the finish page covers the room.
        VideoSourceViewHandler.instance.releaseView()
        _binding.flBottomFragment.visibility = View.GONE
        val bundle = Bundle()
        bundle.putLong("uid", uid)
        bundle.putLong("callId", callId)
        bundle.putLong("roomId", roomId)
        bundle.putString("roomAvatar", roomAvatar)
        bundle.putInt("roomType", roomType)
        bundle.putString("liveRecordId", liveRecordId)
        val fragment = LiveRoomOwnerFinishFragment()
        fragment.arguments = bundle
        ownerFinishFragment = fragment
        supportFragmentManager.beginTransaction()
            .add(_binding.rlMainContent.id, ownerFinishFragment!!)
            .commitAllowingStateLoss()
        // Cleared only after callId has been read from the auto-link state above.
        AvRoomDataManager.get().setAutoLink(false)
    }

    /**
     * The model is released before either outcome. Without current room info the screen shows the
     * error and closes; otherwise the finish page is built from that info.
     */
    override fun onRoomFinished() {
        mvpPresenter.releaseModel()
        val roomInfo = RoomApiClient.currentRoomInfo()
        if (roomInfo == null) {
            LogUtil.e("room_log-->IM", "100205 : room is finish -- ")
            ToastUtils.showToast(0, "100205 : room is finish -- ")
            finish()
            return
        }
        showOwnerFinish(
            roomInfo.roomId,
            roomInfo.uid,
            roomInfo.avatar,
            roomInfo.liveRecordId
        )
    }

    /**
     * Adds the evaluation page over the room, with the same callId rule as showOwnerFinish, and
     * hides the bottom bar.
     */
    fun showEvaluate(uid: Long, duration: String) {
        VideoSourceViewHandler.instance.releaseView()
        StatusBarUtil.setLightStatusBar(this, true)
        _binding.flBottomFragment.visibility = View.GONE
        var callId: Long = 0L
        if (AvRoomDataManager.get().isAutoLink) {
            callId = VideoCallBusinessHandler.getInstance().callStartMillis
        }
        val fragment = LiveRoomEvaluateFragment()
        val bundle = Bundle()
        bundle.putLong("key_uid", uid)
        bundle.putString("key_duration", duration)
        bundle.putLong("key_callid", callId)
        fragment.arguments = bundle
        evaluateFragment = fragment
        supportFragmentManager.beginTransaction().add(_binding.rlMainContent.id, evaluateFragment!!)
            .commitAllowingStateLoss()
        // As in showOwnerFinish, auto-link is cleared after callId has used it.
        AvRoomDataManager.get().setAutoLink(false)
    }

    /**
     * Every registered handler sees the event before normal dispatch, and the return value is
     * always super's.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        for (holder in handlers.value) {
            if (holder == null) {
                continue
            }
            val target = holder.target
            val kind = holder.kind
            // target is a LivePrepareFragment for kind 0, otherwise a RoomSideRecommendFragment
            if (kind == 0) {
                val fragment = (target as LivePrepareFragment)
                fragment.getActivity()?.let {
                    val focus = it.currentFocus
                    // Only ACTION_DOWN with an EditText in focus is checked.
                    if (ev != null && ev.action == MotionEvent.ACTION_DOWN && focus is EditText) {
                        val location = intArrayOf(0, 0)
                        focus.getLocationInWindow(location)
                        val left = location[0]
                        val top = location[1]
                        val bottom = top + focus.height
                        val right = left + focus.width
                        // hide the keyboard when touching outside the focused input
                        if (ev.x <= left || ev.x >= right || ev.y <= top || ev.y >= bottom) {
                            val currentFocus = it.currentFocus
                            val manager = fragment.getActivity()?.getSystemService("input_method")
                                    as? InputMethodManager
                            if (manager != null) {
                                currentFocus?.windowToken?.let { token ->
                                    manager.hideSoftInputFromWindow(token, 2)
                                }
                            }
                        }
                    }
                }
            } else {
                (target as RoomSideRecommendFragment).onDispatchTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * super.finish runs first, and then state in the shared room managers is reset.
     */
    override fun finish() {
        super.finish()
        LogUtil.d(TAG, "->finish")
        // Must come before the next line, because onRoomExit is given isAutoLink before it is
        // cleared.
        VideoCallBusinessHandler.getInstance().onRoomExit(AvRoomDataManager.get().isAutoLink)
        AvRoomDataManager.get().setAutoLink(false)
        AvRoomDataManager.get().setShowMatchNext(false)
        FragmentHolder.items?.clear()
        FragmentHolder.items = null
        RouteUtils.stopDaemonService(this)
        val roomHelper = RoomHelper.getInstance()
        // Marks RoomHelper as finished and drops its callback, so it no longer refers to this
        // room.
        roomHelper.finished = true
        roomHelper.callback = null
        VideoSourceViewHandler.instance.release()
    }

    /**
     * Also closes the password dialog. The reference is kept, and showPwdDialog checks whether its
     * dialog is showing.
     */
    override fun dismissDialog() {
        super.dismissDialog()
        pwdDialogFragment?.dismiss()
    }

    /**
     * destroyCount picks the release path. In auto-link mode with a count other than 2, the model
     * is released and the current call ended. With a count of 2 and no auto-link, the model is
     * released and the count reset. For example, without auto-link, a cached save (1) then a
     * destroy (2) releases, while a destroy with no save (1) does not release here.
     */
    override fun onDestroy() {
        destroyCount++
        if (AvRoomDataManager.get().isAutoLink && destroyCount != 2) {
            mvpPresenter.releaseModel()
            VideoCallBusinessHandler.getInstance().endCall(VideoCallBusinessHandler.getInstance().currentCall, 1, null)
            LogUtil.d(TAG, "->onDestroy->isAutoLink=" + AvRoomDataManager.get().isAutoLink)
        }
        ValueLogHelper.log(destroyCount, "->onDestroy ", TAG)
        if (destroyCount == 2 && !AvRoomDataManager.get().isAutoLink) {
            mvpPresenter.releaseModel()
            destroyCount = 0
        }
        // A snapshot upload file left on disk is deleted, and the reference cleared.
        val snapFrame = SnapVideoFrame.lazyInstance.value
        val uploadFile = snapFrame.uploadFile
        if (uploadFile != null && uploadFile.exists()) {
            uploadFile.delete()
            snapFrame.uploadFile = null
        }
        // The remaining cleanup runs before super.onDestroy.
        clearFragments()
        GiftVoiceManager.releaseAndStop()
        VideoSourceViewHandler.instance.block = null

        RewardedAdManager.lazyInstance.value.clearPage()

        super.onDestroy()
    }

    /**
     * Removes the detail, prepare, owner-finish and controller pages in one transaction. The
     * evaluation page, the password dialog and pageHelper itself are left.
     */
    fun clearFragments() {
        val manager = getSupportFragmentManager()
        val transaction: FragmentTransaction = manager.beginTransaction()
        detailFragment?.let { transaction.remove(it) }
        prepareFragment?.run {
            transaction.remove(this)
            prepareFragment = null
        }
        ownerFinishFragment?.let { transaction.remove(it) }
        pageHelper?.fragment?.let { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
        ownerFinishFragment = null
        prepareFragment = null
        detailFragment = null
    }

    /**
     * Missing numeric extras fall back to defaultFlag (0). A missing ROOM_VIEW_TYPE therefore
     * gives the prepare page, and a missing ROOM_TYPE leads loadRoomFragment to the update-app
     * finish.
     */
    fun readIntent(intent: Intent?) {
        // 解析Intent参数
        if (intent == null) {
            return
        }
        // Intent extras are ignored while savedState is set; onNewIntent clears it first so the new
        // intent's values are read.
        if (savedState == null) {
            pwd = intent.getStringExtra("ROOM_PWD") ?: ""
            cover = intent.getStringExtra("ROOM_COVER") ?: ""
            roomTitle = intent.getStringExtra("ROOM_TITLE") ?: ""
            roomUid = intent.getLongExtra("ROOM_UID", defaultFlag.toLong())
            roomType = intent.getIntExtra("ROOM_TYPE", defaultFlag)
            viewType = intent.getIntExtra("ROOM_VIEW_TYPE", defaultFlag)
            seatCount = intent.getIntExtra("ROOM_SEAT_COUNT", defaultFlag)
            gameType = intent.getIntExtra("ROOM_GAME_TYPE", defaultFlag)
            connectMic = intent.getBooleanExtra("ROOM_CONNECT_MIC", false)
            callTime = intent.getLongExtra("callTime", 0L)
            callPosition = intent.getIntExtra("callPosition", -1)
            startFromPage = intent.getIntExtra("ROOM_START_FROM", -1)
            roomFilterId = intent.getStringExtra("ROOM_FILTER_ID") ?: ""
            newMasterCheck = intent.getBooleanExtra("ROOM_NEW_MASTER_CHECK", false)
            matchUid = intent.getLongExtra("ROOM_CALL_MATCH_UID", -1L)
        }
        // Runs even when savedState blocked the extras, so the manager always gets the current uid
        // and cover.
        AvRoomDataManager.get().bindRoomUid(roomUid)
        AvRoomDataManager.get().setCover(cover)
    }

    /**
     * If the dialog is already showing, only its failure message is hidden, ready for another
     * attempt. Otherwise a new dialog is built.
     */
    override fun showPwdDialog() {
        val dialog = pwdDialogFragment?.dialog
        if (dialog != null && dialog.isShowing) {
            pwdDialogFragment?.let { it.failMsgView.visibility = View.GONE }
            return
        }
        val title = getString(R.string.input_pwd)
        val okLabel = getString(R.string.ok)
        val cancelLabel = getString(R.string.cancel)
        val fragment = InputPwdDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("okLabel", okLabel)
        bundle.putString("cancelLabel", cancelLabel)
        fragment.arguments = bundle
        pwdDialogFragment = fragment
        try {
            // DialogFragment.show commits a normal transaction, which throws once state is saved.
            // The failure is logged and the screen closes.
            fragment.show(supportFragmentManager, InputPwdDialogFragment::class.simpleName)
            pwdDialogFragment?.host = this
        } catch (e: Exception) {
            LogUtil.w("room_log-->IM", String.format("密码输入框弹出异常：%s", e.message))
            finish()
        }
    }

    // The room's IM events: entered, kicked out, and the IM connection coming back or failing.
    fun onRoomEvent(event: RoomEvent?) {
        // A null event or event 0 is ignored.
        val roomEvent = event?.takeIf { it.event != 0 } ?: return
        when (roomEvent.event) {
            // Event 1 is the enter result. It sets capture blocking, closes dialogs, loads the
            // page if none exists and hands the room to it.
            1 -> {
                val manager = AvRoomDataManager.get()
                if (!manager.isAudioRoom()) {
                    val userInfo = ServiceLocator.getCore(IUserCore::class.java)?.cacheLoginUserInfo
                    // A multi-show room allows capture for the owner or the highest outer-tube
                    // level. Otherwise capture needs the owner in a call, or no auto-link, plus
                    // the owner or an outer-tube user. For example, an outer-tube non-owner in
                    // auto-link mode is blocked.
                    val allowCapture = if (manager.isMultiShowVideoRoom()) {
                        manager.isRoomOwner() || userInfo != null && userInfo.isOuterTubeHighestLevel()
                    } else {
                        val inCall = manager.isRoomOwner() && VideoCallBusinessHandler.getInstance().isInCall()
                        (!manager.isAutoLink() || inCall) && (manager.isRoomOwner() || userInfo != null && userInfo.isOuterTube())
                    }
                    // Screenshots and screen recording are blocked for users without the owner or
                    // a privileged role.
                    if (!allowCapture) {
                        // The flag is only added here and never cleared by this class.
                        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                }
                dismissDialog()
                if (RoomApiClient.currentRoomInfo() != null) {
                    roomEvent.roomInfo.setStartFromPage(startFromPage)
                    // Only when no page exists, which is the case when the prepare page was shown
                    // first.
                    if (detailFragment == null && pageHelper == null) {
                        loadRoomFragment()
                        // The room's page gets its views now: it is handed the entered room just below.
                        supportFragmentManager.executePendingTransactions()
                    }
                    setBottomVisible(true)
                    LogUtil.i("room_log-->IM", "onRoomEventReceive ---> RoomEvent.ENTER_ROOM")
                    // At most one of these is non-null for a given room, so one page receives the
                    // room.
                    detailFragment?.onRoomEnter(roomEvent.roomInfo, false)
                    pageHelper?.onEnterRoom(roomEvent.roomInfo)
                }
                // The analytics event name depends on auto-link mode.
                if (AvRoomDataManager.get().isAutoLink()) {
                    FirebaseStatisticManager.onFirebaseEvent("enter_private_room")
                } else {
                    FirebaseStatisticManager.onFirebaseEvent("enter_room")
                }
            }

            // Event 33: a non-empty reason is shown, then the model is released and the screen
            // closes.
            33 -> {
                val reasonMsg = roomEvent.reason_msg
                if (reasonMsg != null && reasonMsg.isNotEmpty()) {
                    ToastUtils.showToast(0, reasonMsg)
                }
                mvpPresenter.releaseModel()
                finish()
            }

            94 -> {
                // The owner's finish page is showing: a reconnect must not enter the room again.
                if (supportFragmentManager.findFragmentById(_binding.rlMainContent.id) is LiveRoomOwnerFinishFragment) {
                    LogUtil.i(
                        "room_log-->IM",
                        "processImReconnectLoginSuccess >> \u5f53\u524d\u76f4\u64ad\u5df2\u7ed3\u675f\uff0c\u62e6\u622a Im \u91cd\u8fde\u8fdb\u623f"
                    )
                    return
                }
                LogUtil.i(
                    "room_log-->IM",
                    "processImReconnectLoginSuccess >> Im \u91cd\u8fde\u6210\u529f viewType : $viewType."
                )
                // Only a viewType 1 room is entered again, this time with the true flag. The
                // prepare-page path is left alone.
                reconnectCount = 0
                if (viewType == 1) {
                    mvpPresenter.enterRoom(
                        roomUid, roomType, pwd, cover, roomTitle, connectMic, gameType, seatCount, true, 0
                    )
                }
            }

            // Events 95 and 97 count as reconnect failures against maxReconnectCount.
            95, 97 -> {
                ValueLogHelper.logInt(roomEvent.event, "processImReconnectLoginFail >> Im \u91cd\u8fde\u5931\u8d25 : ", "room_log-->IM")
                if (++reconnectCount > maxReconnectCount) {
                    LogUtil.e("room_log-->IM", "Enter video room error!")
                    ToastUtils.showToast(0, "Enter video room error!")
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * The fallback value readIntent uses for missing numeric extras.
         */
        const val defaultFlag: Int = 0
        const val TAG = "RoomFrameActivity"
    }
}
