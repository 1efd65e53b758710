/*
 * Lists room managers with nickname, rounded avatar and a remove control whose clicks reach the
 * item-child click listener.
 */
package com.caltevio.mobile.room.avroom.adapter.set

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.IMChatRoomMember
import unnamed.GlideImageLoader

class RoomManagerListAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    /**
     * Removes the entry from the backing list and redraws the whole list through setNewData. An
     * out-of-range index throws, the exception is printed, and the list is left unchanged.
     */
    fun removeItem(index :Int){
        try {
            mData.removeAt(index)
            setNewData(mData)
        }catch (e :Exception){
            e.printStackTrace()
        }
    }

    override fun convert(helper: BaseViewHolder, data: Any?) {
        val item = data as IMChatRoomMember? ?: return
        helper.setText(R.id.nick, item.nick).addOnClickListener(R.id.remove_opration)
        GlideImageLoader.loadRoundedAvatar(helper.getView<ImageView>(R.id.avatar), item.avatar)
    }
}
