/*
 * Binds each room blacklist entry, an IMChatRoomMember, to a list row by loading the member's
 * avatar into the image view and showing the nickname.
 */
package com.caltevio.mobile.room.avroom.adapter.audio

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.IMChatRoomMember
import unnamed.GlideImageLoader

/**
 * 房间黑名单菜单
 */
class AudioRoomBlackAdapter constructor(layoutId: Int) :
  BaseQuickAdapter<Any, BaseViewHolder>(layoutId) {

  /**
   * A null item leaves the row untouched, and an item of any other type makes the cast throw.
   */
  public override fun convert(holder: BaseViewHolder, data: Any?) {
    (data as IMChatRoomMember?)?.let {
      GlideImageLoader.loadImageWithDefaults(holder.getView<ImageView>(R.id.imageView), it.avatar, true, 0, 4)
      holder.setText(R.id.tv_userName, it.nick)
    }
  }
}
