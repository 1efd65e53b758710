package com.caltevio.mobile.room.gift.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_core.room.queue.bean.MicMemberInfo
import unnamed.GlideImageLoader

class GiftAvatarAdapter : BaseQuickAdapter<MicMemberInfo, BaseViewHolder>(R.layout.list_item_gift_avatar) {

    var memberSelectListener: ((micMemberInfo: MicMemberInfo) -> Unit)? = null

    var selectedPosition = 0

    private val zeroBasedMic by lazy { BasicConfig.INSTANCE.isAppDebug }

    override fun convert(holder: BaseViewHolder, item: MicMemberInfo?) {
        item ?: return
        // In debug builds mic positions count from -1, so -1 also gets a checkbox and labels are
        // offset by 2 instead of 1, e.g. micPosition 0 shows "2" in debug and "1" otherwise.
        val isShowCb = !item.isRoomOwner && (if (zeroBasedMic) item.micPosition >= -1 else item.micPosition > -1)

        GlideImageLoader.loadImage(holder.getView<ImageView>(R.id.avatar), item.avatar)
        holder.setGone(R.id.ck_pos_owner, item.isRoomOwner)
            .setGone(R.id.cb_member_select, isShowCb)
            .setChecked(R.id.ck_pos_owner, item.isSelect)
            .setChecked(R.id.cb_member_select, item.isSelect)
            .setText(R.id.cb_member_select, if (zeroBasedMic) "${item.micPosition + 2}" else (item.micPosition + 1).toString())
        holder.getView<RelativeLayout>(R.id.avatar_container).setOnClickListener {
            // Look up the previously selected row before toggling so both it and this row are
            // rebound; indexOfFirst gives -1 when nothing was selected.
            val oldPos = data.indexOfFirst { it.isSelect }
            item.isSelect = !item.isSelect
            notifyItemChanged(oldPos)
            notifyItemChanged(holder.adapterPosition)
            memberSelectListener?.invoke(item)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Drop the listener once detached so the adapter no longer holds the caller's callback.
        memberSelectListener = null
    }
}
