package com.caltevio.mobile.room.avroom.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.pelridor.erban.databinding.LayoutRoomAudioBottomViewBinding
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.BottomBarView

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
        loadUnreadMessages()
        // A room with public chat closed has no message input.
        AvRoomDataManager.get().currentRoomInfo?.let { setInputMsgBtnEnable(it.publicChatSwitch == 0) }
    }

    override fun onExitRoom() {
        binding?.animationView?.l()
    }
}
