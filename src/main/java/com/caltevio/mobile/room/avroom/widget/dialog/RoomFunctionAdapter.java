package com.caltevio.mobile.room.avroom.widget.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;

/**
 * Binds each RoomFunctionBean to a function cell built from the layout id passed to the
 * constructor. The unread badge shows only when tagging is enabled, and the new tag shows only for
 * the gift menu entry while the stored gift-menu flag is set.
 */
public class RoomFunctionAdapter extends BaseQuickAdapter<RoomFunctionBean, BaseViewHolder> {
    public RoomFunctionAdapter(int i) {
        super(i);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, RoomFunctionBean roomFunctionBean) {
        baseViewHolder.setText(R.id.tv_bottom_function, roomFunctionBean.getTitle());
        baseViewHolder.setImageResource(R.id.iv_bottom_function, roomFunctionBean.getImgRes());
        baseViewHolder.setVisible(R.id.tv_unread_msg, roomFunctionBean.isTagEnable());
        // The count text is set even when the badge is hidden.
        baseViewHolder.setText(R.id.tv_unread_msg, String.valueOf(roomFunctionBean.getUnreadCount()));
        baseViewHolder.setVisible(R.id.new_tag, (roomFunctionBean.getFunctionType() == RoomFunctionEnum.ROOM_GIFT_MENU) && DemoCache.readGiftMenuNewTag());
    }
}
