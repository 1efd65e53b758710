/*
 * Edits the current room's settings and sends the changed values to the presenter. onCreate copies
 * the current room info from AvRoomDataManager into the inputs, the switches and the fields
 * giftEffectState, seats, selectedBackPic and popNoticeEnabled. It shows or hides rows by room
 * type, room ownership and multi-video mode, then wires each row to its screen, dialog or
 * listener. The switch listeners and onActivityResult keep those fields current as the user edits.
 * saveRoomSettings compares all of them with roomInfo: it stops with a toast when nothing differs
 * and otherwise shows a progress dialog and calls updateRoomInfo. The share row asks the presenter
 * for flagged users, and queryIllegalSuccess shows them in RoomExceptionUserDialog.
 */
package com.caltevio.mobile.room.avroom.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.pelridor.xchat_core.user.bean.UserInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.caltevio.mobile.ui.me.user.activity.UploadRoomCoverActivity
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.avroom.dialog.check.RoomExceptionUserDialog
import com.caltevio.mobile.room.avroom.dialog.micromode.MicroModelSwitchDialog
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView
import com.pelridor.erban.databinding.ActivityRoomSettingBinding
import unnamed.BlackListClickListener
import unnamed.GlideImageLoader
import unnamed.LifecycleBindingDelegate
import unnamed.OpenRoomManagerListener
import unnamed.RoomBackgroundClickListener
import unnamed.RoomBgClickListener
import unnamed.RoomNameClickListener
import unnamed.RoomSettingsPlayTipClickListener
import unnamed.ToastUtils
import unnamed.onSafeClick

@CreatePresenter(RoomSettingsPresenter::class)
class RoomSettingsActivity : BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(),
        IRoomSettingView {

    val _binding: ActivityRoomSettingBinding by LifecycleBindingDelegate(this, R.layout.activity_room_setting)

    /**
     * Read once in onCreate; onResume refreshes only the name label, not this field.
     */
    var roomInfo: RoomInfo? = null

    /**
     * The picture url to save. It starts as the room's backPic, and the background picker's
     * SELECT_URL replaces it; saving counts any difference from roomInfo.backPic as a change.
     */
    private var selectedBackPic = ""

    /**
     * Stays -1 until onCreate reads the room value; afterwards SETTING_SWITCH_OPEN (0) means the
     * small gift effect is on and 1 means off.
     */
    private var giftEffectState = -1

    private var popNoticeEnabled: Boolean = true

    /**
     * Sent as the seat count on save and compared with roomInfo.getSeats() in the no-change check;
     * onCreate uses 10 when there is no room info.
     */
    var seats = 10

    fun saveRoomSettings() {
        hideIME(_binding.titleInput)

        val roomInfo = this.roomInfo
        if (roomInfo == null) {
            ToastUtils.showToast(0, "Room info is null or error.")
            return
        }
        // The title is taken from the name label, which onResume refills from the current room
        // info, not from the name input.
        val title: String = _binding.roomNameView.text.toString()
        var roomPwd = roomInfo.roomPwd
        var backPic: String? = roomInfo.backPic
        var desc: String? = roomInfo.roomDesc
        var notice: String? = roomInfo.roomNotice
        // Each text field is compared with the room's stored value, and only a differing input
        // replaces the value that is sent.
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
        // When every compared value equals the room's own, no request is made and only the
        // no-change toast appears.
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
        // A checked gift message switch sends SELECTED (1); an unchecked one sends UNSELECTED (2).
        val isBlock = if (_binding.giftMsgSwitch.isChecked)
            SELECTED else UNSELECTED
        // This mapping is inverted: a checked public chat switch sends 0 and an unchecked one
        // sends 1.
        val isOpenPublicSwitch = if (_binding.publicChatSwitch.isChecked)
            0 else 1
        mvpPresenter.updateRoomInfo(
            roomInfo, title, roomPwd, backPic, desc, notice,
            giftEffectState, isBlock, isOpenPublicSwitch, seats, popNotice
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2 is REQUEST_SELECT_BACK_PIC_CODE, and result code 2 is what
        // RoomSelectBackgroundActivity sets. A missing url becomes an empty string, which saving
        // then treats as a changed picture whenever the room has one.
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

        // The counters are hooked up before the inputs are filled below, so the setText calls also
        // fire the watchers and the counters start at the loaded length.
        countInput(_binding.descInput, _binding.descCounter, MAX_COUNT_DESCRIPTION)
        countInput(_binding.noticeInput, _binding.noticeCounter, MAX_COUNT_NOTICE)

        this.roomInfo = AvRoomDataManager.get().currentRoomInfo
        // Only room type 3 shows the pop notice row and the lineView row; other types hide both,
        // though popNoticeEnabled is still read from the room.
        if (roomInfo != null && roomInfo!!.roomType == 3) {
            _binding.popNoticeView.visibility = View.VISIBLE
            popNoticeEnabled = roomInfo != null && roomInfo!!.isPopNotice

            _binding.popNoticeSwitch.isChecked = popNoticeEnabled
            _binding.roomBgView.visibility = View.VISIBLE
        } else {
            popNoticeEnabled = roomInfo != null && roomInfo!!.isPopNotice
            _binding.popNoticeView.visibility = View.GONE
            _binding.roomBgView.visibility = View.GONE
        }
        // Room type 12 hides the topic row; the manager row below is hidden for it too.
        if (roomInfo != null && roomInfo!!.roomType == 12) {
            _binding.extraView.visibility = View.GONE
        }
        _binding.giftEffectSwitch.isChecked = giftEffectState == SETTING_SWITCH_OPEN
        // Without room info the gift effect starts as 1, which means off.
        giftEffectState = when (roomInfo) {
            null -> 1
            else -> roomInfo!!.getGiftEffectSwitch()
        }

        seats = when (roomInfo) {
            null -> 10
            else -> roomInfo!!.getSeats()
        }
        // Starting from the room's own url keeps an untouched picture from counting as a change on
        // save.
        selectedBackPic = roomInfo?.backPic ?: ""
        _binding.roomManagerView.visibility = if (AvRoomDataManager.get().isRoomOwner
            && roomInfo?.roomType != 12
        ) View.VISIBLE else View.GONE
        // This assignment runs after giftEffectState has been read from the room, so it is the one
        // that sets the switch's starting state.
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
        // Multi-video rooms hide the seat count, seat mode, mic settings and gift effect rows.
        val isMultiVideoRoom = AvRoomDataManager.get().isMultiVideoRoom
        if (isMultiVideoRoom) {
            _binding.seatCountView.visibility = View.GONE
            _binding.seatsLayout.visibility = View.GONE
            _binding.micSettingView.visibility = View.GONE
            _binding.giftView.visibility = View.GONE
        }

        // The listeners are attached after the starting isChecked values are set, so filling the
        // switches does not overwrite the fields.
        _binding.popNoticeSwitch.setOnCheckedChangeListener { _, isChecked ->
            popNoticeEnabled = isChecked
        }
        // Checked maps to SETTING_SWITCH_OPEN (0); unchecked maps to 1.
        _binding.giftEffectSwitch.setOnCheckedChangeListener { _, isChecked ->
            giftEffectState = if (isChecked) SETTING_SWITCH_OPEN else 1
        }
        // The switch is read when the settings are saved; a change is only logged here.
        _binding.giftMsgSwitch.setOnCheckedChangeListener { _, isChecked ->
            LogUtil.i("RoomSettingsActivity", "gift message switch: $isChecked")
        }
        _binding.playTipButton.setOnClickListener(RoomSettingsPlayTipClickListener(this))
        _binding.roomManagerView.setOnClickListener(OpenRoomManagerListener(this))
        _binding.blackListButton.setOnClickListener(BlackListClickListener(this))
        _binding.backgroundButton.setOnClickListener(RoomBackgroundClickListener(this))
        _binding.titleBar.setOnRightTitleClickListener {
            saveRoomSettings()
        }
        _binding.moreButton.setOnClickListener {
            // The tips row puts the cursor in the notice text and opens the keyboard for it.
            _binding.noticeInput.requestFocus()
            _binding.noticeInput.setSelection(_binding.noticeInput.text?.length ?: 0)
            (getSystemService(INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
                ?.showSoftInput(_binding.noticeInput, 0)
        }
        _binding.roomNameView.setOnClickListener(RoomNameClickListener(this))
        _binding.extraView.setOnClickListener {
            startActivity(Intent(this, RoomTopicActivity::class.java))
        }
        _binding.roomBgView.setOnClickListener(RoomBgClickListener(this))
        _binding.seatsLayout.setOnClickListener {
            // The dialog gets this activity as its delegate.
            showDialogFragment(MicroModelSwitchDialog().also { it._delegate = this })
        }
        // A progress dialog is shown before the query; the answer arrives in queryIllegalSuccess.
        // Without room info a click does nothing.
        onSafeClick(_binding.shareView) {
            roomInfo?.let {
                dialogManager.showProgressDialog()
                mvpPresenter.queryIllegal(it.roomId)
            }
        }
        back(_binding.titleBar)

        GlideImageLoader.loadImageWithPlaceholder(
            _binding.backPicView,
            roomInfo?.backPic ?: "",
            R.drawable.nim_avatar_default)
        _binding.avatarButton.setOnClickListener {
            // ROOM_TYPE is -1 when there is no room info.
            startActivity(
                Intent(this, UploadRoomCoverActivity::class.java)
                    .putExtra("ROOM_TYPE", roomInfo?.roomType ?: -1)
            )
        }
        _binding.footerButton.setOnClickListener { saveRoomSettings() }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen reloads the title from the manager's current room info, so a
        // name changed elsewhere shows here.
        _binding.roomNameView.text = AvRoomDataManager.get().currentRoomInfo?.title ?: ""
    }

    override fun queryIllegalSuccess(list: MutableList<UserInfo>?) {
        super.queryIllegalSuccess(list)
        // A null or empty list shows only the no-exception toast; no dialog opens.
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
            // The users are copied into an ArrayList of Parcelable because the bundle needs that
            // type; the dialog reads the keys bundle_room_id and bundle_users.
            bundle.putParcelableArrayList("bundle_users",
                    ArrayList<Parcelable>().apply { addAll(users) })
            dialog.arguments = bundle
            showDialogFragment(dialog)
        }
    }

    override fun showLoading(view: View?) {}

    /** Shows how many characters of max the input holds, as "12/24". */
    private fun countInput(input: EditText, counter: TextView, max: Int) {
        // A null text counts as 0, so an empty input shows, for example, "0/1000".
        input.doAfterTextChanged { counter.text = "${it?.length ?: 0}/$max" }
    }

    // The names this screen gives the views of activity_room_setting.
    private val ActivityRoomSettingBinding.titleInput get() = nameEdit
    private val ActivityRoomSettingBinding.roomNameView get() = nameLabel
    private val ActivityRoomSettingBinding.pwdInput get() = pwdEdit
    private val ActivityRoomSettingBinding.descInput get() = gonggaoEdit
    private val ActivityRoomSettingBinding.descCounter get() = gonggaoLabel
    private val ActivityRoomSettingBinding.noticeInput get() = gonggaoContentEdit
    private val ActivityRoomSettingBinding.noticeCounter get() = gonggaoContentLabel
    private val ActivityRoomSettingBinding.giftMsgSwitch get() = blockGiftMsgSwitch
    private val ActivityRoomSettingBinding.publicChatSwitch get() = blockChatZoneSwitch
    private val ActivityRoomSettingBinding.popNoticeView get() = roomNoticeLayout
    private val ActivityRoomSettingBinding.popNoticeSwitch get() = roomNoticeSwitch
    private val ActivityRoomSettingBinding.giftEffectSwitch get() = smallGiftEffectSwitch
    private val ActivityRoomSettingBinding.giftView get() = smallGiftEffectLayout
    private val ActivityRoomSettingBinding.backPicView get() = bgImage
    private val ActivityRoomSettingBinding.backgroundButton get() = bgLayout
    private val ActivityRoomSettingBinding.roomBgView get() = lineView
    private val ActivityRoomSettingBinding.avatarButton get() = roomPicCard
    private val ActivityRoomSettingBinding.roomManagerView get() = managerLayout
    private val ActivityRoomSettingBinding.blackListButton get() = blackLayout
    private val ActivityRoomSettingBinding.playTipButton get() = roomTipText
    private val ActivityRoomSettingBinding.shareView get() = roomTestText
    private val ActivityRoomSettingBinding.footerButton get() = saveText
    private val ActivityRoomSettingBinding.titleBar get() = toolbar
    private val ActivityRoomSettingBinding.seatsLayout get() = microModeLayout
    private val ActivityRoomSettingBinding.seatCountView get() = microStyleText
    private val ActivityRoomSettingBinding.micSettingView get() = lineLayout
    private val ActivityRoomSettingBinding.extraView get() = noticeLayout
    private val ActivityRoomSettingBinding.moreButton get() = tipsLayout

    companion object {
        /**
         * Gift effect value meaning "on"; 1 is used for "off".
         */
        private const val SETTING_SWITCH_OPEN = 0
        /**
         * The same value as the request code that onActivityResult checks.
         */
        const val REQUEST_SELECT_BACK_PIC_CODE = 2
        /**
         * 选中的
         */
        const val SELECTED = 1

        /**
         * 未选中的
         */
        const val UNSELECTED = 2
        /**
         * These limits appear only in the counters; this code does not cut longer input.
         */
        private const val MAX_COUNT_DESCRIPTION = 24
        private const val MAX_COUNT_NOTICE = 1000
    }
}
