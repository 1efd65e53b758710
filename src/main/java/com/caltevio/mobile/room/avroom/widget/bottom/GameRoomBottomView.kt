package com.caltevio.mobile.room.avroom.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.pelridor.erban.databinding.LayoutGameRoomBottomViewBinding
import unnamed.BottomBarView

/**
 * The bottom bar of the game room: two icon buttons, the gift animation and the unread mark of
 * private messages.
 */
class GameRoomBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomBarView(context, attrs) {

    var binding: LayoutGameRoomBottomViewBinding? =
        LayoutGameRoomBottomViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onEnterRoom() {
        loadUnreadMessages()
    }

    override fun onExitRoom() {
        binding?.svgaView?.l()
    }
}
