package com.caltevio.mobile.room.avroom.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import com.caltevio.mobile.R
import com.pelridor.erban.databinding.LayoutRoomAudioBottomViewBinding
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import unnamed.BottomBarView
import unnamed.GlideImageLoader
import unnamed.bindClick

/**
 * The bottom bar of the audio room: its icon buttons, the gift animation and the unread mark of
 * private messages.
 */
class AudioBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomBarView(context, attrs) {

    var binding: LayoutRoomAudioBottomViewBinding? =
        LayoutRoomAudioBottomViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    override fun onEnterRoom() {
        // The buttons with a room_bottom_* id pass their clicks to the room's listener, as the video bars' do.
        binding?.run {
            listOf(iconButton8, iconButton2, iconButton3, iconButton6, animationView, iconButton7, iconButton4, iconButton9)
                .forEach { it.bindClick(this@AudioBottomView::onClickBelowBesideButtons) }
        }
        loadUnreadMessages()
        // A room with public chat closed has no message input.
        AvRoomDataManager.get().currentRoomInfo?.let { setInputMsgBtnEnable(it.publicChatSwitch == 0) }
    }

    override fun onExitRoom() {
        binding?.animationView?.l()
    }

    /**
     * The room's treasure box button (room_bottom_box), as the video bars show it: shown while the
     * box is on and has an id, dimmed once no reward is left; a click goes to the screen's listener
     * (onTreasureClick). A bar without the button skips it.
     */
    fun setUpRoomBox(box: RoomExtraInfo.Box?) {
        val boxIcon = findViewById<ImageView>(R.id.room_bottom_box) ?: return
        if (box != null && box.isShow && box.boxId > 0) {
            GlideImageLoader.loadImageWithCurrentDrawable(boxIcon, box.icon)
            boxIcon.imageAlpha = if (box.receiveCount <= 0) 50 else 255
            boxIcon.setOnClickListener { onClickBelowBesideButtons(it) }
            boxIcon.visibility = VISIBLE
        } else {
            boxIcon.visibility = GONE
        }
    }
}
