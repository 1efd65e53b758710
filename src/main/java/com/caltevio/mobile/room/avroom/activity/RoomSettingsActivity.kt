package com.caltevio.mobile.room.avroom.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.avroom.dialog.check.RoomExceptionUserDialog
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView
import com.pelridor.erban.databinding.ActivityRoomSettingBinding
import unnamed.AvatarClickListener
import unnamed.BlackListClickListener
import unnamed.CountTextWatcher
import unnamed.FooterClickListener
import unnamed.GlideImageLoader
import unnamed.LifecycleBindingDelegate
import unnamed.OpenRoomManagerListener
import unnamed.RoomBackgroundClickListener
import unnamed.RoomBgClickListener
import unnamed.RoomExtraClickListener
import unnamed.RoomMoreClickListener
import unnamed.RoomNameClickListener
import unnamed.RoomSettingsPlayTipClickListener
import unnamed.SwitchCheckedListener
import unnamed.ToastUtils
import unnamed.UnblockGiftCheckedListener
import unnamed.onSafeClick

@CreatePresenter(RoomSettingsPresenter::class)
class RoomSettingsActivity : BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(),
        IRoomSettingView {

    private val _binding: ActivityRoomSettingBinding by LifecycleBindingDelegate(this, R.layout.activity_room_setting)

    private var roomInfo: RoomInfo? = null

    private var selectedBackPic = ""

    private var giftEffectState = -1

    private var popNoticeEnabled: Boolean = true

    private var seats = 10

    fun saveRoomSettings() {
        hideIME(_binding.titleInput)

        // A local copy lets the compiler treat it as non-null after the check below.
        val roomInfo = this.roomInfo
        if (roomInfo == null) {
            ToastUtils.showToast(0, "Room info is null or error.")
            return
        }
        val title: String = _binding.roomNameView.text.toString()
        var roomPwd = roomInfo.roomPwd
        var backPic: String? = roomInfo.backPic
        var desc: String? = roomInfo.roomDesc
        var notice: String? = roomInfo.roomNotice
        // Each field counts as changed only if its input differs from the stored value; an
        // unchanged field keeps the stored value.
        val isOpenPwd = _binding.pwdInput.text.toString() != roomInfo.getRoomPwd()
        if (isOpenPwd) {
            roomPwd = _binding.pwdInput.text.toString()
        }
        val isChangeBackPic = selectedBackPic != roomInfo.backPic
        if (isChangeBackPic) {
            backPic = selectedBackPic
        }
        val isModifyDesc = _binding.descInput.text.toString() != roomInfo.getRoomDesc()
        if (isModifyDesc) {
            desc = _binding.descInput.text.toString()
        }
        val isModifyNotice: Boolean = _binding.noticeInput.text.toString() != roomInfo.roomNotice
        if (isModifyNotice) {
            notice = _binding.noticeInput.text.toString()
        }
        val popNotice = if (popNoticeEnabled) 1 else 0
        // If nothing differs from the stored room info, no request is sent and only a toast is
        // shown.
        if (!isModifyDesc && !isModifyNotice && !isOpenPwd &&
            !isChangeBackPic
            && giftEffectState == roomInfo.getGiftEffectSwitch()
            && popNoticeEnabled == roomInfo.isPopNotice
            && _binding.giftMsgSwitch.isChecked == roomInfo.isUnBlockGiftMsg
            && _binding.publicChatSwitch.isChecked == roomInfo.isOpenedPublicChatSwitch
            && seats == roomInfo.getSeats()
        ) {
            ToastUtils.showToast(0, getString(R.string.room_setting_no_change))
            return
        }
        dialogManager.showProgressDialog()
        // The gift message switch maps to SELECTED (1) when checked and UNSELECTED (2) otherwise.
        val isBlock = if (_binding.giftMsgSwitch.isChecked)
            SELECTED else UNSELECTED
        // The mapping is inverted here: checked sends 0 and unchecked sends 1.
        val isOpenPublicSwitch = if (_binding.publicChatSwitch.isChecked)
            0 else 1
        mvpPresenter.updateRoomInfo(
            roomInfo, title, roomPwd, backPic, desc, notice,
            giftEffectState, isBlock, isOpenPublicSwitch, seats, popNotice
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the request code and the result code must be 2; a missing URL becomes an empty
        // string.
        if (requestCode == 2 && resultCode == 2) {
            val url = data?.getStringExtra("SELECT_URL") ?: ""
            LogUtil.d("SELECT_URL===$url")
            GlideImageLoader.loadImageWithPlaceholder(_binding.backPicView, url, R.drawable.nim_avatar_default)
            selectedBackPic = url
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding.descInput.addTextChangedListener(
                CountTextWatcher(
                _binding.descInput, _binding.descCounter, MAX_COUNT_DESCRIPTION)
        )
        _binding.noticeInput.addTextChangedListener(
                CountTextWatcher(
                _binding.noticeInput, _binding.noticeCounter, MAX_COUNT_NOTICE)
        )

        this.roomInfo = AvRoomDataManager.get().currentRoomInfo
        // The pop notice and room background rows appear only for room type 3.
        if (roomInfo != null && roomInfo!!.roomType == 3) {
            _binding.popNoticeView.visibility = View.VISIBLE
            popNoticeEnabled = roomInfo != null && roomInfo!!.isPopNotice

            _binding.popNoticeSwitch.isChecked = popNoticeEnabled
            _binding.roomBgView.visibility = View.VISIBLE
        } else {
            _binding.popNoticeView.visibility = View.GONE
            _binding.roomBgView.visibility = View.GONE
        }
        // Room type 12 hides the extra entry and, further down, the manager entry.
        if (roomInfo != null && roomInfo!!.roomType == 12) {
            _binding.extraView.visibility = View.GONE
        }
        // This runs before giftEffectState is read from the room, so it compares against -1; line
        // 421 sets the real state.
        _binding.giftEffectSwitch.isChecked = giftEffectState == SETTING_SWITCH_OPEN
        // Without room info the gift effect defaults to 1 and the seat count to 10.
        giftEffectState = when (roomInfo) {
            null -> 1
            else -> roomInfo!!.getGiftEffectSwitch()
        }

        seats = when (roomInfo) {
            null -> 10
            else -> roomInfo!!.getSeats()
        }
        // Starting from the stored picture means saving counts no change until a new one is
        // picked.
        selectedBackPic = roomInfo?.backPic ?: ""
        _binding.roomManagerView.visibility = if (AvRoomDataManager.get().isRoomOwner
            && roomInfo?.roomType != 12
        ) View.VISIBLE else View.GONE
        _binding.giftEffectSwitch.isChecked = giftEffectState == SETTING_SWITCH_OPEN
        _binding.publicChatSwitch.isChecked =
            roomInfo != null && roomInfo!!.isOpenedPublicChatSwitch
        _binding.giftMsgSwitch.isChecked =
            roomInfo != null && roomInfo!!.isUnBlockGiftMsg
        _binding.pwdInput.setText(roomInfo?.roomPwd ?: "")
        _binding.titleInput.setText(roomInfo?.title ?: "")
        _binding.seatsText.text = seats.toString()
        _binding.noticeInput.setText(roomInfo?.roomNotice ?: "")
        _binding.descInput.setText(roomInfo?.roomDesc ?: "")
        val isMultiVideoRoom = AvRoomDataManager.get().isMultiVideoRoom
        // Multi-video rooms hide the seat, mic and gift settings.
        if (isMultiVideoRoom) {
            _binding.seatCountView.visibility = View.GONE
            _binding.seatsLayout.visibility = View.GONE
            _binding.micSettingView.visibility = View.GONE
            _binding.giftView.visibility = View.GONE
        }

        _binding.popNoticeSwitch.setOnCheckedChangeListener(
            SwitchCheckedListener(
                this,
                0
            )
        )
        _binding.giftEffectSwitch.setOnCheckedChangeListener(
            SwitchCheckedListener(
                this,
                1
            )
        )
        _binding.giftMsgSwitch.setOnCheckedChangeListener(
            UnblockGiftCheckedListener()
        )
        _binding.playTipButton.setOnClickListener(RoomSettingsPlayTipClickListener(this))
        _binding.roomManagerView.setOnClickListener(OpenRoomManagerListener(this))
        _binding.blackListButton.setOnClickListener(BlackListClickListener(this))
        _binding.backgroundButton.setOnClickListener(RoomBackgroundClickListener(this))
        _binding.titleBar.setOnRightTitleClickListener {
            saveRoomSettings()
        }
        _binding.moreButton.setOnClickListener(RoomMoreClickListener(this))
        _binding.roomNameView.setOnClickListener(RoomNameClickListener(this))
        _binding.extraView.setOnClickListener(RoomExtraClickListener(this))
        _binding.roomBgView.setOnClickListener(RoomBgClickListener(this))
        onSafeClick(_binding.shareView) {
            roomInfo?.let {
                dialogManager.showDefaultLoading()
                mvpPresenter.queryIllegal(it.roomId)
            }
        }
        back(_binding.titleBar)

        GlideImageLoader.loadImageWithPlaceholder(
            _binding.backPicView,
            roomInfo?.backPic ?: "",
            R.drawable.nim_avatar_default)
        _binding.avatarButton.setOnClickListener(
            AvatarClickListener(
                this
            )
        )
        _binding.footerButton.setOnClickListener(
            FooterClickListener(
                this
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every return, since the name may have been edited on another screen.
        _binding.roomNameView.text = AvRoomDataManager.get().currentRoomInfo?.title ?: ""
    }

    override fun queryIllegalSuccess(list: MutableList<Parcelable>?) {
        super.queryIllegalSuccess(list)
        // A null or empty result shows a toast and opens no dialog.
        if (list.isNullOrEmpty()) {
            ToastUtils.showToastRes(R.string.room_anomaly_no_exception, 0)
            return
        }
        val info = this.roomInfo ?: return
        list.let { users ->
            val roomId = info.roomId
            val dialog = RoomExceptionUserDialog()
            val bundle = Bundle()
            bundle.putLong("bundle_room_id", roomId)
            // Users are copied into an ArrayList because a Bundle needs that type.
            bundle.putParcelableArrayList("bundle_users",
                    ArrayList<Parcelable>().apply { addAll(users) })
            dialog.arguments = bundle
            showDialogFragment(dialog)
        }
    }

    override fun showLoading(view: View?) {}

    companion object {
        /**
         * Gift effect value 0 means open.
         */
        private const val SETTING_SWITCH_OPEN = 0
        const val REQUEST_SELECT_BACK_PIC_CODE = 2
        /**
         * 选中的
         */
        const val SELECTED = 1

        /**
         * 未选中的
         */
        const val UNSELECTED = 2
        private const val MAX_COUNT_DESCRIPTION = 24
        private const val MAX_COUNT_NOTICE = 1000
    }
}
