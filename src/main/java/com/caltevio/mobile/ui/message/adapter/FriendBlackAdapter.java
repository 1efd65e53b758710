/*
 * Fills each blacklist row with the nickname and a faded avatar. It registers the avatar and
 * remove views as child-click targets, so taps on them reach the adapter's item-child-click
 * listener.
 */
package com.caltevio.mobile.ui.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.msg.BlackListInfo;

import unnamed.GlideImageLoader;

public class FriendBlackAdapter extends BaseQuickAdapter<BlackListInfo.ListBean, BaseViewHolder> {
    public FriendBlackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, BlackListInfo.ListBean item) {
        helper.setText(R.id.tv_userName ,item.getNick())
                .addOnClickListener(R.id.ivAvatar)
                .addOnClickListener(R.id.remove);

        // ivAvatar is both the image target here and a click target registered above.
        GlideImageLoader.loadImageWithFade((ImageView) helper.getView(R.id.ivAvatar), item.getAvatar());
    }
}
