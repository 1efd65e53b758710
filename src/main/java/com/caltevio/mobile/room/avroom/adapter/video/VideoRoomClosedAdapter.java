/*
 * Shows each HomeRoom by passing it to the row's HomeItemView, which does all the binding; the
 * adapter only supplies the layout id given to its constructor.
 */
package com.caltevio.mobile.room.avroom.adapter.video;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.HomeItemView;
import com.pelridor.xchat_core.home.HomeRoom;

public class VideoRoomClosedAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    public VideoRoomClosedAdapter(final int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeRoom item) {
        ((HomeItemView) helper.getView(R.id.item_live_item_view)).setupHomeItemView(item);
    }
}
