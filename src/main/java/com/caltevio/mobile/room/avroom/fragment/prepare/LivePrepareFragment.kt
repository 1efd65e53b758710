/*
 * Prepares a live broadcast: it shows the camera preview, builds the live-type tabs, lets the host
 * set a title, cover and match options, checks permissions, asks the presenter to open a room and
 * then hands the chosen settings to the host room screen to enter it. initiate starts the preview
 * and sends two requests, the channel list and the permission info. The permission info builds the
 * tabs once. Each tab selection runs updateTabUi, which sets tabKind and roomType, and updateCover
 * then picks the cover for that roomType. The start button runs checkPermissionAndStart, then
 * checkLivePermission, then startLiveRoom. startLive, a view callback, configures the RTC engine
 * and enters the room with the same roomType, coverUrl, title and flags. Most methods read and
 * write the shared fields roomType, permissionInfo, coverUrl, coverReset, voiceFlag and
 * advMatchChecked, so their values depend on which callbacks have already run.
 */
package com.caltevio.mobile.room.avroom.fragment.prepare

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.autoreply.AdvancedMatchAutoReplyActivity
import com.caltevio.mobile.room.avroom.dialog.multi.MultiGuestRuleDialog
import com.caltevio.mobile.room.avroom.widget.dialog.RoomEventDialog
import com.caltevio.mobile.room.avroom.widget.dialog.SingerMemberDialog
import com.caltevio.mobile.ui.me.setting.activity.ResetBindPhoneActivity
import com.caltevio.mobile.ui.me.user.activity.UploadRoomCoverActivity
import com.caltevio.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.caltevio.mobile.room.dialog.OpenLiveSettingsDialog
import com.caltevio.mobile.ui.penalty.PenaltyRecordActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import androidx.databinding.DataBindingUtil
import com.pelridor.erban.databinding.FragmentLivePrepareBinding
import com.pelridor.erban.libcommon.base.AbstractMvpActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.LiveAndMsgPermissionInfo
import com.pelridor.xchat_core.home.RoomCoverInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo
import com.pelridor.xchat_core.room.bean.prepare.LivePrepareInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.CameraSwitchClickListener
import unnamed.CollectionUtils
import unnamed.ServiceLocator
import unnamed.CursorUtil
import unnamed.DialogUtil
import unnamed.RouteUtils
import unnamed.FragmentViewBindingDelegate
import unnamed.GlideImageLoader
import unnamed.DialogManager
import unnamed.ValueLogHelper
import unnamed.PopupInfo
import unnamed.PermissionGrantedListener
import unnamed.ActionTask
import unnamed.PermissionUtil
import unnamed.CacheUtil
import unnamed.ImageEnableRunnable
import unnamed.RoomApiClient
import unnamed.RoomEnterPresenter
import unnamed.RoomFrameListener
import unnamed.ServerTimeSync
import unnamed.ToastUtils
import unnamed.WeakRefHolder
import unnamed.setVisible

/**
 * Implements LivePrepareView. The overridden view methods, such as startLive, showCloseRoomDialog,
 * onCloseRoomResult and the upload tips, are where outside code reaches this screen, and each of
 * them works on the shared fields below.
 */
@CreatePresenter(LivePreparePresenter::class)
class LivePrepareFragment : BaseMvpFragment<LivePrepareView, LivePreparePresenter>(), LivePrepareView {

    /**
     * The host room screen, which startLive fills with the room settings and asks to enter; when
     * it is null, startLive configures the engine but enters no room.
     */
    var _delegate: RoomFrameActivity? by WeakRefHolder<LivePrepareFragment, RoomFrameActivity?>()

    /**
     * The cover of the chosen room type, as set by updateCover; it is sent with both openRoom and
     * enterRoom, and it is empty when no cover matches the type.
     */
    var coverUrl: String = ""

    /**
     * 真实是不是默认头像
     */
    var coverReset: Boolean = true
    /**
     * The link-mic flag used for the solo tab (tabKind 0) in startLive; every other tab enters
     * with false.
     */
    val defaultEnabled: Boolean = true

    //当前选中tab的ID
    var tabKind: Int = 0
    /**
     * Created in onSetListener and added to the host's handlers; onDestroyView removes this same
     * instance and then nulls it.
     */
    var roomFrameListener: RoomFrameListener? = null
    /**
     * The channel list, stored by onPrepareInfoResult only when it is non-empty.
     */
    var prepareInfos: List<LivePrepareInfo>? = null
    /**
     * Filled by requestPermissionInfo. It drives the tabs, the option switches, the cover list and
     * the live check; while it is null, checkLivePermission falls back to the cached user and
     * updateCover does nothing.
     */
    var permissionInfo: LiveAndMsgPermissionInfo? = null
    /**
     * Guards the one-time tab build in requestPermissionInfo, so a later refetch (such as after a
     * cover update) adds no duplicate tabs.
     */
    var isPrepared = false

    /**
     * The position of the tapped game in the games list, passed to the host as gameType in
     * startLive.
     */
    var seatIndex = 0
    /**
     * The user's voice room id, kept only when it is one of the configured official rooms; the
     * singer request, the singer dialogs and saveOfficialRoomId all use it.
     */
    var voiceRoomId: Long = 0
    /**
     * Null means it has not been fetched yet, and updateTabUi then requests it; onDestroyView
     * clears it.
     */
    var activityRoomSingerInfo: ActivityRoomSingerInfo? = null
    var singerMemberDialog: SingerMemberDialog? = null

    /**
     * The smart-match (auto reply) flag; it starts from isAutoIdal and is sent to openRoom as
     * "true" or "false".
     */
    var voiceFlag: Boolean = false

    /**
     * Sent to openRoom as isMicroOn, but only while advMatchEnabled holds; otherwise null is sent.
     */
    var advMatchChecked: Boolean = false
    var advMatchEnabled: Boolean = false
    /**
     * True when the selected tab's text equals the solo-live string. requestPermissionInfo also
     * sets it once, when it adds the solo tab.
     */
    var soloLive: Boolean = false
    /**
     * True only on the solo tab when both the live check and the roomLiveParam showSwitch are on;
     * it shows the 720p option and keeps the settings button visible.
     */
    var showSwitchEnabled: Boolean = false

    val _binding: FragmentLivePrepareBinding by FragmentViewBindingDelegate(
        FragmentLivePrepareBinding::class.java,
        this
    )

    /**
     * Keeps the title counter in step with the title text. Typing "Hello" shows "5/15". It is
     * nulled in onDestroyView after being detached.
     */
    var textWatcher: TextWatcher? = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // A null text counts as 0, so the label shows "0/15".
            _binding.roomTagLabel.text = String.format("%s/15", text?.length ?: 0)
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    companion object {
        /**
         * Each tab.tag holds one of these values. requestPermissionInfo also writes the literals 0
         * and 2, which equal SINGER_TAG and MULTI_VIDEO_TAG.
         */
        private const val SINGER_TAG = 0
        private const val VOICE_ROOM_TAG = 1
        private const val MULTI_VIDEO_TAG = 2
        private const val MULTI_SHOW_TAG = 3

        // Preference key under which the last room title is kept
        fun getRoomTitleKey(): String = "live_prepare_room_title"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_prepare
    }

    override fun showToast(toast: String) {
        ToastUtils.show(mContext, toast, 1)
    }

    /**
     * Shown when an open room has to be closed first. Cancelling keeps the room open and starts
     * nothing.
     */
    override fun showCloseRoomDialog(uid: Long) {
        dialogManager.showConfirmDialog(
            getString(R.string.already_live_should_close_check_result), true,
            // Confirming ends the live of the room still open; its result starts again.
            ActionTask { mvpPresenter.closeRoom(uid) }
        )
    }

    /**
     * The number is shown as the dialog message, with an empty title; cancelling does nothing.
     */
    override fun showVerifyDialog(mobile: String) {
        dialogManager.showOkCancelDialog(
            "",
            mobile,
            getString(R.string.confirm_to_verify),
            getString(R.string.cancel),
            false,
            // Confirming opens the phone binding screen, where the number is verified.
            object : DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    startActivity(Intent(requireContext(), ResetBindPhoneActivity::class.java))
                }
            }
        )
    }

    /**
     * The room type sent to the server: 6 for solo, 3 for voice, 8 for multi video and 12 for
     * multi show, as mapped in updateTabUi. It starts at 6, and requestPermissionInfo sets it to 3
     * when there is no solo tab.
     */
    var roomType: Int = 6
    /**
     * A null or empty list shows an error toast and closes the screen. Otherwise the list is
     * stored, the engine is configured for the entry whose roomType matches the current one, and
     * the cover is refreshed.
     */
    fun onPrepareInfoResult(data: MutableList<LivePrepareInfo>?) {
        val infos = (data?.takeIf { it.isNotEmpty() } ?: run {
            ToastUtils.showToast(0, getString(R.string.return_data_error))
            finish()
            return
        })

        prepareInfos = infos
        if (CollectionUtils.isNotEmpty(infos)) {
            // Only the first matching entry is used; when no entry has the current roomType, the
            // engine is left as it was.
            infos.find { it.roomType == roomType }?.let { info ->
                RtcEngineManager.get().configEngine(info.roomType, true)
            }
        }
        updateCover(roomType)
    }

    /**
     * Runs after an open room has been closed, so the start flow goes on through the same
     * permission check as the start button.
     */
    override fun onCloseRoomResult() {
        LogUtil.i("LivePrepareFragment", "onCloseRoomResult -> checkPermissionDoOpenRoomFrontCheck")
        // The permission request lives on the host activity; once granted the live check runs.
        (requireActivity() as BaseActivity).checkPermission(
            PermissionGrantedListener { checkLivePermission() }, R.string.ask_again,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * When camera and microphone are both already granted, the live check runs at once with no
     * request.
     */
    fun checkPermissionAndStart() {
        if (PermissionUtil.hasPermissions(requireContext(),
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            checkLivePermission()
            return
        }
        // The permission request lives on the host activity; once granted the live check runs.
        (requireActivity() as BaseActivity).checkPermission(
            PermissionGrantedListener { checkLivePermission() }, R.string.ask_again,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * Applies a selected tab to the screen. A null tab counts as the solo tag with an empty name.
     * position is -1 when onTabSelected gets no tab, and it then falls outside the tab range.
     */
    fun updateTabUi(tab: TabLayout.Tab?, position: Int) {
        val tabName: CharSequence =
            tab?.customView?.findViewById<AppCompatTextView>(R.id.tv_name_ind)?.text ?: ""
        val tabTag: Any = tab?.tag ?: SINGER_TAG

        val liveAndMsgPermissionInfo = permissionInfo

        // Video tabs (solo, multi video and multi show) count as checked. A tab with no name also
        // counts as checked when either live check plus live enable hold, or isGril holds, because
        // && binds tighter than ||.
        var isCurrentTabCheck = (tabTag == SINGER_TAG || tabTag == MULTI_VIDEO_TAG || tabTag == MULTI_SHOW_TAG)
        if (tabName.isEmpty()) {
            if (liveAndMsgPermissionInfo?.isLiveCheck == true && ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.isLiveEnable == true
                || ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.isGril == true
            ) {
                isCurrentTabCheck = true
            }
        }

        showSwitchEnabled = tabTag == SINGER_TAG && liveAndMsgPermissionInfo?.isLiveCheck == true
                && ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.roomLiveParam?.showSwitch == true

        // The seats picker is shown only on the multi video tab with multi-video permission, and
        // it resets to four seats each time that tab is chosen.
        if (tabTag == MULTI_VIDEO_TAG && liveAndMsgPermissionInfo?.isMultiVideoCheck == true) {
            _binding.seatsView.visibility = View.VISIBLE
            _binding.seatsView.fourRadioButton.isChecked = true
        } else {
            _binding.seatsView.visibility = View.INVISIBLE
        }
        if (tabTag == VOICE_ROOM_TAG) {
            val clientConfigure =
                ServiceLocator.getCore(IUserCore::class.java)?.clientConfigure
            val userInfo = if (clientConfigure != null)
                ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
            else null
            if (clientConfigure != null && userInfo != null) {
                // The configured official room ids are split on commas, and blank or non-numeric
                // parts are dropped: "12, 34,x" gives [12, 34].
                val officialRoomIds = clientConfigure.officialRoomIds.split(",")
                    .mapNotNull { id -> id.trim().toLongOrNull() }
                if (userInfo.voiceRoomId > 0L && officialRoomIds.any { id -> id == userInfo.voiceRoomId }) {
                    voiceRoomId = userInfo.voiceRoomId
                    // The singer info is requested once per screen; once loaded, the entry shows
                    // only if it carries singers. onSingerInfoUpdateEvent also sets the entry when
                    // the reply arrives.
                    if (activityRoomSingerInfo == null) {
                        mvpPresenter.requestActivityRoomSingerInfo(voiceRoomId)
                    } else if (activityRoomSingerInfo?.activityRoomSingers != null) {
                        _binding.singerEntry.visibility = View.VISIBLE
                    }
                } else {
                    _binding.singerEntry.visibility = View.GONE
                }
            }
        } else {
            _binding.singerEntry.visibility = View.GONE
        }
        val currentKind: Int
        if (position in 0 until _binding.tabLayout.tabCount) {
            // A tag outside the four known values leaves tabKind and roomType unchanged.
            when (_binding.tabLayout.getTabAt(position)?.tag ?: SINGER_TAG) {
                SINGER_TAG -> {
                    tabKind = 0
                    roomType = 6
                }

                MULTI_VIDEO_TAG -> {
                    tabKind = 2
                    roomType = 8
                }

                VOICE_ROOM_TAG -> {
                    tabKind = 1
                    roomType = 3
                }

                MULTI_SHOW_TAG -> {
                    tabKind = 3
                    roomType = 12
                }
            }
            currentKind = tabKind
        } else {
            // Out of range, the layout follows the solo kind, but tabKind and roomType keep their
            // previous values.
            currentKind = 0
        }
        _binding.roomTagView.visibility =
            if (currentKind == 2 && permissionInfo?.isMultiVideoCheck == true) View.VISIBLE else View.GONE
        _binding.validMobileText.visibility = if (isCurrentTabCheck) View.VISIBLE else View.GONE
        _binding.soloOptionsView.visibility = if (currentKind == 0) View.VISIBLE else View.GONE
        // Video tabs clear the background image (resource 0), and the audio tab shows its own
        // image.
        _binding.backIcon.setImageResource(if (isCurrentTabCheck) 0 else R.mipmap.ic_live_prepare_audio_background)
        _binding.categoryNameView.visibility =
            if (isCurrentTabCheck) View.VISIBLE else View.GONE

        soloLive = tabName == getString(R.string.live_prepare_solo_live)
        updateAdvMatchState()

        if (!isCurrentTabCheck) {
            _binding.audioGroup.setVisible(true)
        } else {
            _binding.audioGroup.setVisible(false)
        }
        // The cover is refreshed for the roomType that was just chosen.
        updateCover(roomType)
    }

    /**
     * The advanced match needs three things together: the config's advSwitch, permission to edit
     * it, and the solo tab. Because advMatchEnabled implies soloLive, the settings button shows
     * whenever soloLive or showSwitchEnabled holds.
     */
    fun updateAdvMatchState() {
        val showSwitch = ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.advSwitch ?: false
        val advMatch =
            permissionInfo?.isAdvMatchEdit == true
        advMatchEnabled = showSwitch && advMatch && soloLive
        CollectionUtils.setVisible(_binding.advMatchButton, advMatchEnabled ||
                soloLive ||
                showSwitchEnabled)
    }

    /**
     * The checks run in order and the first one that fails stops the start: a default cover opens
     * the upload prompt, an empty title shows a toast, and a nick starting with "LL" shows a
     * toast. Only then is a room opened.
     */
    fun startLiveRoom(roomType: Int) {
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        if (coverReset) {
            // Confirming opens the cover upload for this room type.
            DialogUtil.showConfirmPopup(requireContext(),
                getString(R.string.please_upload_cover_to_live), null, null,
                { startActivity(Intent(requireContext(), UploadRoomCoverActivity::class.java).putExtra("ROOM_TYPE", roomType)) }, 0
            )
            return
        }
        val roomTitle = _binding.editTitle.text?.toString()
        if (roomTitle.isNullOrEmpty()) {
            ToastUtils.showToast(0, getString(R.string.change_room_title))
            return
        }
        if (userInfo != null) {
            val nick: String = userInfo.nick
            if (nick.startsWith("LL")) {
                ToastUtils.showToast(0, getString(R.string.change_nick))
                return
            }
        }

        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        // A room is opened unless the user already owns a current room of this same type. Owning a
        // type 3 room and starting a type 6 room opens a new one; starting type 6 again only shows
        // the "already live" toast.
        if (currentRoomInfo == null || !(AvRoomDataManager.get().isRoomOwner() && currentRoomInfo.type == roomType)) {
            dialogManager.showLoading()
            val roomTitle2 = _binding.editTitle.text?.toString() ?: ""
            // The title is saved here, and initiate restores it into the field the next time the
            // screen opens.
            CacheUtil.putString(getRoomTitleKey(), roomTitle2)
            val isMicroOn = if (advMatchEnabled) advMatchChecked.toString() else null
            mvpPresenter.openRoom(roomType, coverUrl, roomTitle2, voiceFlag.toString(), isMicroOn)
            // On the voice tab, the official room id is saved only while the server time lies
            // within the singer activity's start and end times, both ends included.
            if (tabKind == 1) {
                val roomSingers = activityRoomSingerInfo?.activityRoomSingers
                if (roomSingers != null && ServerTimeSync.getServerMillis().let { time ->
                        time in roomSingers.startTime..roomSingers.endTime
                    }) {
                    //保存官方房间id
                    mvpPresenter.saveOfficialRoomId(voiceRoomId)
                }
            }
        } else {
            ToastUtils.showToast(0, getString(R.string.already_live_current_room))
        }
    }

    /**
     * The same prompt as startLiveRoom's cover check, but it opens from mContext.
     */
    override fun showUploadCoverTip() {
        DialogUtil.showConfirmPopup(
            requireContext(),
            getString(R.string.please_upload_cover_to_live),
            null, null, {
                // The room cover upload for the current room type.
                val context = requireNotNull(mContext)
                context.startActivity(Intent(context, UploadRoomCoverActivity::class.java).putExtra("ROOM_TYPE", roomType))
            }, 0
        )
    }

    override fun showUploadAvatarTip() {
        DialogUtil.showConfirmPopup(
            requireContext(),
            getString(R.string.please_upload_avatar_to_live),
            null, null, {
                // The own profile editor, where the avatar is set; with no cached user nothing opens.
                val loginUser = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
                if (loginUser != null) {
                    RouteUtils.openUserInfoModify(requireNotNull(mContext), loginUser.uid)
                }
            }, 0
        )
    }

    override fun showFaceVerifyTip() {
        DialogUtil.showConfirmPopup(
            requireContext(),
            getString(R.string.only_live_after_face_verify),
            null, null, {
                // The identity screen, told that the verification is for going live.
                activity?.let {
                    startActivity(Intent(it, IdentityActivity::class.java).putExtra("KEY_VERIFY_FOR_LIVE", true))
                }
            }, 0
        )
    }

    override fun showTipView() {
        // Makes shareIcon visible.
        _binding.shareIcon.visibility = View.VISIBLE
    }

    override fun onRoomCoverListResult(list: List<RoomCoverInfo>?) {
        // When permissionInfo is still null, the list is dropped, and updateCover then returns
        // without any change.
        permissionInfo?.roomInfo = list
        updateCover(roomType)
    }

    override fun onSingerInfoUpdateEvent(info: ActivityRoomSingerInfo?) {
        // The info is stored even when it is null, so the next voice tab selection requests it
        // again.
        activityRoomSingerInfo = info
        if (info != null && info.activityRoomSingers != null) {
            _binding.singerEntry.visibility = View.VISIBLE
            return
        }
        _binding.singerEntry.visibility = View.GONE
    }

    /**
     * Audio-only rooms stop the camera capture before entering.
     */
    override fun startLive() {
        if (roomType == 3) {
            RtcEngineClient.stopCapture()
        }
        val roomTitle = _binding.editTitle.text?.toString() ?: ""
        // Multi show always uses 8 seats; every other type takes the count from the seats picker.
        val multiSeatsCount = if (roomType == 12) 8 else _binding.seatsView.multiSeatsCount
        RtcEngineManager.get().configEngine(roomType, multiSeatsCount, true)
        _delegate?.let {
            // The host must be a RoomFrameActivity whose presenter is a RoomEnterPresenter.
            // enterRoom gets the values just stored on the host, along with the host's own pwd.
            val activity: AbstractMvpActivity<*, *> = it as RoomFrameActivity
            val presenter = activity.mvpPresenter as RoomEnterPresenter
            // The room screen keeps what the owner opened with: its fragment follows the room type,
            // and an IM reconnect enters again with the same cover, title, link-mic flag and seats.
            it.roomUid = presenter.currentUserId
            it.roomType = roomType
            it.cover = coverUrl
            it.roomTitle = roomTitle
            // Only the solo tab enters with link-mic on (defaultEnabled); every other tab enters
            // with it off.
            it.connectMic = if (tabKind == 0) defaultEnabled else false
            it.gameType = seatIndex
            it.seatCount = multiSeatsCount
            presenter.enterRoom(
                it.roomUid, roomType, it.pwd, coverUrl, roomTitle,
                it.connectMic, it.gameType, it.seatCount, false, 0
            )
        }

    }

    override fun initiate() {
        // The preview starts on the solo type (6) before any tab exists.
        RtcEngineManager.get().setPreviewVideoConfig()
        RtcEngineClient.setPrepareLocalPreview(6, _binding.cameraPreviewView)

        // 初始化弹出窗口是加载中
        dialogManager.showProgressDialog(getString(R.string.waiting_text), false)
        if (getMvpPresenter() != null) {
            val params = getMvpPresenter().model.getDefaultParams()
            // When the engine has been set before, the list is limited to types 6 and 3 on the
            // user's audio organization channel.
            if (RtcEngineManager.get().isSetBefore) {
                params["roomTypeList"] = "6,3"
                params["roomChannel"] = RtcEngineManager.get().getAudioOrganizationByMe().toString()
            }

            RoomApiClient.getRoomService()
                .getVideoChannelList(params)
                .enqueue(object : OnRetrofitCallback<List<LivePrepareInfo>>() {
                    override fun onSuccess(response: List<LivePrepareInfo>?, message: String) {
                        // Replies that arrive after the fragment is detached are ignored. A
                        // failure goes through onPrepareInfoResult(null), which closes the screen.
                        if (!isAdded) return
                        dismissDialog()
                        onPrepareInfoResult(response?.toMutableList())
                    }

                    override fun onFail(code: Int, message: String) {
                        if (!isAdded) return
                        dismissDialog()
                        toast(message)
                        onPrepareInfoResult(null)
                    }
                })
        }
        // The permission info is requested alongside the channel list, and the two may arrive in
        // either order.
        requestPermissionInfo()
        fitStatusBar(_binding.coverIcon)
        _binding.editTitle.setText(CacheUtil.getString(getRoomTitleKey(), ""))
    }

    /**
     * Fetches the permission info and applies it. The flags, games list, penalty notice and cover
     * are applied on every reply, but the tabs are built only on the first reply. The cover-update
     * observer calls this again.
     */
    fun requestPermissionInfo() {
        mvpPresenter?.let {
            val loginUid = ServiceLocator.getCore(IAuthCore::class.java)
                .currentUid
            it.model.reportDeviceScore(loginUid, object : OnRetrofitCallback<LiveAndMsgPermissionInfo>() {
                override fun onSuccess(response: LiveAndMsgPermissionInfo?, message: String) {
                    if (!isAdded) return
                    val info = response
                    val fragment = this@LivePrepareFragment
                    fragment.permissionInfo = info
                    // A null info sets both flags to false.
                    fragment.voiceFlag = info?.isAutoIdal == true
                    fragment.advMatchChecked = fragment.permissionInfo?.isDefaultAdvMatch == true
                    fragment.updateAdvMatchState()

                    fragment._binding.gamesListView.run {
                        setData(fragment.permissionInfo?.gameList)
                        setOnItemClickListener(fragment::onGameDeepLinkClick)
                    }

                    if (info != null) {
                        // The room live params are written into the login config (a new one when
                        // none is cached), and the anchor-star banner is bound when that config
                        // has one.
                        var configure = unnamed.CacheHolder.get(IUserCore::class.java)?.loginUserConfig
                        if (configure == null) configure = com.pelridor.xchat_core.initial.UserConfigure()
                        configure.roomLiveParam = info.roomLiveParam
                        configure.actAnchorStar?.run {
                            fragment._binding.weekNameLabel.bindActivity(
                                actPicUrl,
                                actJumpUrl,
                                fragment.tabKind == 0,
                            )
                        }
                        unnamed.CacheHolder.get(IUserCore::class.java)?.updateLoginUserConfig(configure)
                        val penaltyCount = info.unreadPenaltyCount
                        // The penalty notice shows only for a count above zero, and the count is
                        // written back into the saved user config.
                        CollectionUtils.setVisible(fragment._binding.rulesView, penaltyCount > 0)
                        fragment._binding.rulesView.text = fragment.getString(
                            R.string.penalty_notice_records_to_review,
                            penaltyCount.toString()
                        )
                        // 写回 userConfigure
                        val userConfigure = unnamed.CacheHolder.get(IUserCore::class.java).loginUserConfig
                        userConfigure?.userMainConfig?.let {
                            it.unreadPenaltyCount = penaltyCount
                            com.pelridor.xchat_core.DemoCache.saveUserConfigure(userConfigure)
                        }
                        // The cover list came with the info: the cover of the chosen type is shown again.
                        fragment.updateCover(fragment.roomType)
                    }

                    if (!fragment.isPrepared) {
                        fragment.isPrepared = true
                        fragment.permissionInfo?.let {
                            val user = unnamed.CacheHolder.get(IUserCore::class.java).cacheLoginUserInfo
                            // The solo tab is added only for a user with isGril or isLiveEnable.
                            // The tab order is then solo, the optional multi show tab and audio.
                            if (user?.isGril == true || user?.isLiveEnable == true) {
                                val soloTab =
                                    fragment._binding.tabLayout.newTab().setCustomView(R.layout.layout_widget_render_indicator_view)
                                soloTab.tag = 0
                                fragment._binding.tabLayout.addTab(soloTab)
                                fragment.setTabText(
                                    soloTab,
                                    Typeface.DEFAULT,
                                    12f,
                                    R.string.live_prepare_solo_live
                                )
                                if (fragment.permissionInfo?.isMultiShowRoomSwitch == true) {
                                    fragment.addMultiShowTab()
                                }
                                fragment.addAudioLiveTab()
                                fragment.soloLive = true
                                fragment.updateAdvMatchState()

                                fragment._binding.tabLayout.visibility = View.VISIBLE
                                fragment._binding.placeholderView.visibility = View.INVISIBLE
                                // Unit keeps the fallback below from running; the null branch
                                // makes it run.
                                Unit
                            } else null
                        } ?: run {
                            // With no permission info, or with a user who may not go solo, only
                            // multi show (if switched on) and audio are offered, and the type
                            // starts at voice (3).
                            if (fragment.permissionInfo?.isMultiShowRoomSwitch == true) {
                                fragment.addMultiShowTab()
                            }
                            fragment.addAudioLiveTab()
                            fragment._binding.placeholderView.visibility = View.INVISIBLE
                            fragment._binding.tabLayout.visibility = View.VISIBLE
                            fragment.roomType = 3
                        }

                        fragment.permissionInfo?.let {
                            // The multi video tab always comes last.
                            if (it.isMultiVideoCheck) {
                                val multiTab =
                                    fragment._binding.tabLayout.newTab().setCustomView(R.layout.layout_widget_render_indicator_view)
                                multiTab.tag = 2
                                fragment._binding.tabLayout.addTab(multiTab)
                                fragment.setTabText(
                                    multiTab,
                                    Typeface.DEFAULT,
                                    12f,
                                    R.string.live_prepare_multi_live
                                )
                                fragment._binding.tabLayout.visibility = View.VISIBLE
                            }
                        }

                        // The chosen live type's tab is set in bold and the screen follows it.
                        fragment._binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                fragment.setTabText(tab, Typeface.DEFAULT_BOLD, 12f, 0)
                                fragment.updateTabUi(tab, tab?.position ?: -1)
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                                fragment.setTabText(tab, Typeface.DEFAULT, 12f, 0)
                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {
                            }
                        })
                        // TabLayout selects the first tab added, which happens before this
                        // listener exists. So a first tab that is already selected gets its bold
                        // text and UI applied by hand; otherwise selecting it goes through the
                        // listener.
                        fragment._binding.tabLayout.apply {
                            if (tabCount > 0) {
                                val firstTab = getTabAt(0)
                                if (firstTab?.isSelected == true) {
                                    fragment.setTabText(firstTab, Typeface.DEFAULT_BOLD, 12f, 0)
                                    fragment.updateTabUi(firstTab, 0)
                                } else {
                                    selectTab(firstTab)
                                }
                            }
                        }
                    }
                }

                override fun onFail(code: Int, message: String) {
                    if (!isAdded) return
                    toast(message)
                }
            })
        }
    }

    // The tapped game's place in the list is the game type the room opens with.
    fun onGameDeepLinkClick(position: Int) {
        seatIndex = position
    }

    /**
     * 初始化直播方式
     */
    fun addAudioLiveTab() {
        val tab = _binding.tabLayout.newTab().setCustomView(R.layout.layout_widget_render_indicator_view)
        tab.tag = VOICE_ROOM_TAG
        _binding.tabLayout.addTab(tab)
        setTabText(tab, Typeface.DEFAULT, 12f, R.string.live_prepare_audio_live)
    }

    /**
     * Adds the multi show tab at the end in regular weight.
     */
    fun addMultiShowTab() {
        val tab = _binding.tabLayout.newTab().setCustomView(R.layout.layout_widget_render_indicator_view)
        tab.tag = MULTI_SHOW_TAG
        _binding.tabLayout.addTab(tab)
        setTabText(tab, Typeface.DEFAULT, 12f, R.string.live_prepare_multi_show)
    }

    /**
     * A textId of 0 keeps the current text, so selecting or unselecting a tab only changes its
     * style.
     */
    fun setTabText(tab: TabLayout.Tab?, typeface: Typeface, size: Float, textId: Int) {
        val nameTextView = tab?.customView?.findViewById<AppCompatTextView>(R.id.tv_name_ind)
        nameTextView?.run {
            textSize = size
            this.typeface = typeface
            if (textId != 0) {
                text = getString(textId)
            }
        }
    }

    override fun onDestroyView() {
        // Listeners are detached from the view's own binding: the delegate's went with the view's
        // lifecycle before this call. The watcher and listener are then nulled so the fragment is
        // not retained.
        CursorUtil.isForeground = false
        (activity as? RoomFrameActivity)?.handlers?.value?.remove(roomFrameListener)
        view?.let { DataBindingUtil.getBinding<FragmentLivePrepareBinding>(it) }?.run {
            editTitle.removeTextChangedListener(textWatcher)
            tabLayout.clearOnTabSelectedListeners()
        }
        textWatcher = null
        roomFrameListener = null
        activityRoomSingerInfo = null
        super.onDestroyView()
    }

    /**
     * Capture restarts each time the screen is visible again, and onStop stops it.
     */
    override fun onResume() {
        super.onResume()
        RtcEngineClient.startCapture()
        CursorUtil.isForeground = true
    }

    override fun onSetListener() {
        _binding.coverIcon.setOnClickListener {
            // Disabled first so repeat taps cannot call finish again while it runs.
            _binding.coverIcon.isEnabled = false
            finish()
            _binding.coverIcon.postDelayed(ImageEnableRunnable(_binding.coverIcon, 3), 500L)
        }

        _binding.categoryNameView.setOnClickListener(CameraSwitchClickListener(_binding.categoryNameView))

        PermissionUtil.setOnSingleClick(_binding.helpIcon) {
            // The room cover upload for the current room type.
            val context = requireNotNull(mContext)
            context.startActivity(Intent(context, UploadRoomCoverActivity::class.java).putExtra("ROOM_TYPE", roomType))
        }

        // Opens the user agreement page in a web view.
        PermissionUtil.setOnSingleClick(_binding.notification) { CommonWebViewActivity.start(mContext, BaseUrl.USER_AGREEMENT) }

        _binding.editTitle.addTextChangedListener(textWatcher)
        // The start button: the camera and microphone permissions first, then the live check.
        _binding.micNumberLabel.setOnClickListener { checkPermissionAndStart() }

        _binding.validMobileText.setOnClickListener {
            // The bound number is shown for verifying; with no cached user nothing opens.
            val phone = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.phone
            if (phone != null) showVerifyDialog(phone)
        }
        PermissionUtil.setOnSingleClick(_binding.roomTagView) { showDialogFragment(MultiGuestRuleDialog()) }

        // Created here and added to the host's handlers at the end of this method; onDestroyView
        // removes this same instance.
        roomFrameListener = RoomFrameListener(this, 0)

        PermissionUtil.setOnSingleClick(_binding.singerEntry) {
            val context = requireNotNull(mContext)
            // The singer members' editor; when it closes the host is asked to confirm the members,
            // and "check again" opens the editor anew.
            fun showSingerMembers() {
                // Each call creates a new dialog, so "check again" shows a fresh editor;
                // singerMemberDialog holds the latest one.
                val dialog = SingerMemberDialog(context, voiceRoomId, false) {
                    dialogManager.showConfirmDialog("", getString(R.string.member_edit_check_hint),
                        getString(R.string.confirm), getString(R.string.check_again), true,
                        object : DialogManager.OkCancelDialogListener {
                            override fun onOk() {
                                // Confirmed: the members stand as edited.
                            }

                            override fun onCancel() {
                                showSingerMembers()
                            }
                        })
                }
                singerMemberDialog = dialog
                dialog.show(childFragmentManager, "")
            }
            // The event dialog opens the members' editor.
            val dialog = RoomEventDialog(context, voiceRoomId) { showSingerMembers() }
            val info = PopupInfo()
            // follows the system night mode
            info.isDarkTheme = (context.resources.configuration.uiMode and 0x30) == 32
            info.dismissOnTouchOutside = true
            dialog.popupInfo = info
            dialog.show()
        }

        PermissionUtil.setOnThrottledClick(_binding.voiceChooser) {
            // After the penalty records are opened, the red dot is hidden.
            requireActivity().startActivity(Intent(requireActivity(), PenaltyRecordActivity::class.java))
            _binding.penaltyRedDot.visibility = View.GONE
        }

        PermissionUtil.setOnThrottledClick(_binding.advMatchButton) {
            // If no user core is registered, 720p is treated as on. The match state is refreshed
            // before the flags are read, so the dialog gets current values.
            val state720 = ServiceLocator.get(IUserCore::class.java)?.user720State ?: true
            updateAdvMatchState()
            val dialog = OpenLiveSettingsDialog()
            dialog.arguments = Bundle().apply {
                putBoolean("arg_advanced_match", advMatchChecked)
                putBoolean("arg_smart_match", voiceFlag)
                putBoolean("arg_720p", state720)
                putBoolean("arg_show_advanced_match", advMatchEnabled)
                putBoolean("arg_show_auto_reply", advMatchEnabled)
                putBoolean("arg_show_smart_match", soloLive)
                putBoolean("arg_show_720p", showSwitchEnabled)
            }
            // The smart match switch is the auto reply setting (voiceFlag comes from isAutoIdal): where it
            // may not be edited, its tip shows and the switch goes back to the stored value unheard.
            var restoring = false
            val autoReplyChange = { checked: Boolean ->
                val info = permissionInfo
                if (restoring) {
                    // the switch is being put back
                } else if (info != null && !info.isAutoIdalEdit) {
                    val message = info.autoIdalMsgTip?.takeIf { it.isNotEmpty() } ?: getString(R.string.unable_to_modified)
                    ToastUtils.showToast(0, message)
                    // restoring is set while the switch is put back, so a change reported during
                    // that reset is ignored.
                    restoring = true
                    dialog.view?.findViewById<CompoundButton>(R.id.smart_match_switch)?.isChecked = voiceFlag
                    restoring = false
                } else {
                    voiceFlag = checked
                }
            }
            // The advanced-match state the dialog reports is the one the room opens with (openRoom's isMicroOn).
            dialog.stateListener = { checked -> advMatchChecked = checked }
            dialog.changeListener = { option, enabled ->
                // The dialog's option 2 is its 720p switch.
                if (option == 2) {
                    ServiceLocator.getCore(IUserCore::class.java)?.saveUser720State(enabled)
                }
                if (option == 1) {
                    // Option 1 is the smart match switch, which is checked against isAutoIdalEdit
                    // above.
                    autoReplyChange(enabled)
                }
            }
            // Resetting opens the auto reply settings screen.
            dialog.resetListener = {
                ValueLogHelper.startActivity(requireContext(), requireContext(), AdvancedMatchAutoReplyActivity::class.java)
            }
            showDialogFragment(dialog)
        }

        (activity as? RoomFrameActivity)?.handlers?.value?.add(roomFrameListener)

        // This observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // An accepted video call takes the camera: the prepare screen closes.
        FlowBus.with<Any>("KEY_VIDEO_CALL_ACCEPT").observe(viewLifecycleOwner) { finish() }
        // A new cover comes back with the permission info (its cover list).
        observe<Any>("KEY_ROOM_COVER_UPDATE") { requestPermissionInfo() }
    }

    /**
     * With no cover list, or an empty one, nothing changes, and coverReset keeps its value (true
     * at start). With no cover for this type, the default image shows and the start is blocked by
     * the cover prompt. With a cover of type 6 and isReset false, its URL is loaded and used.
     */
    fun updateCover(roomType: Int) {
        val roomInfo = permissionInfo?.roomInfo?.takeIf { it.isNotEmpty() } ?: return
        val info = roomInfo.find { it.roomType == roomType }
            ?: run {
                _binding.helpIcon.setImageResource(R.drawable.nim_avatar_default)
                coverUrl = ""
                coverReset = true
                return
            }
        GlideImageLoader.loadImage(_binding.helpIcon, info.coverUrl, false, 0, 4)
        coverUrl = info.coverUrl
        coverReset = info.isReset
    }

    override fun onStop() {
        super.onStop()
        // Any exception while stopping is printed and ignored, so onStop still completes.
        try {
            RtcEngineClient.stopCapture()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decides whether the chosen type may start, and otherwise prompts for whatever is missing.
     * With permission info, each type has its own flag, and type 12 uses the multi-video flag.
     * Without it, the cached user decides.
     */
    fun checkLivePermission() {
        val type = roomType
        val info = permissionInfo
        val canStart: Boolean
        if (info != null) {
            canStart = type == 6 && info.isLiveCheck || type == 8 && info.isMultiVideoCheck ||
                    type == 3 && info.isVoiceCheck || type == 12 && info.isMultiVideoCheck
        } else {
            val cacheUser = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
            // Without permission info, a null user cannot start. Otherwise the user can start with
            // isIgnoreCheckOpenLive, or with avatar state 1 and withdraw status 2, or on the voice
            // type as isGril with avatar state 1, or as any user who is not isGril.
            canStart = cacheUser != null && (cacheUser.isIgnoreCheckOpenLive ||
                    cacheUser.userAvatarState == 1 && cacheUser.withdrawStatus == 2 || run {
                val latestUser = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
                latestUser != null && type == 3 && latestUser.isGril && latestUser.userAvatarState == 1 ||
                        !cacheUser.isGril
            })
        }

        if (!canStart) {
            // With no cached user, nothing is shown. An avatar state other than 1 asks for an
            // avatar; otherwise the prompt asks for face verification.
            val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo ?: return
            val needAvatar = userInfo.userAvatarState != 1
            val tipText = if (needAvatar) getString(R.string.please_upload_avatar_to_live) else getString(R.string.only_live_after_face_verify)
            // Confirming opens the profile editor for the avatar, else the identity check for going live.
            DialogUtil.showConfirmPopup(requireContext(), tipText, null, null, {
                if (needAvatar) {
                    RouteUtils.openUserInfoModify(requireContext(), userInfo.uid)
                } else {
                    startActivity(Intent(requireContext(), IdentityActivity::class.java).putExtra("KEY_VERIFY_FOR_LIVE", true))
                }
            }, 0)
            return
        }

        val params = Bundle().apply {
            putInt("roomType", roomType)
        }
        // The click is logged with the room type before startLiveRoom runs its own checks.
        FirebaseStatisticManager.onFirebaseEvent("start_live_click", params)

        startLiveRoom(roomType)
    }
}
