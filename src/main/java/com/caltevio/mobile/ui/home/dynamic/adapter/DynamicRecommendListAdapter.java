/*
 * Binds each recommended user into a list row, showing the nickname, age and province, the avatar,
 * and one of three action views chosen from the user's live-room and like status. Taps on those
 * action views go to the adapter's child-click listener.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.dynamic.DynamicRecommendInfo;

import unnamed.GlideImageLoader;

public class DynamicRecommendListAdapter extends BaseQuickAdapter<DynamicRecommendInfo, BaseViewHolder> {

    public DynamicRecommendListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, DynamicRecommendInfo item) {
        // A null entry returns early and leaves the reused row showing whatever it held before.
        if (item == null) return;
        helper.setText(R.id.nickname_text_view, item.getNick())
                .setText(R.id.tv_location, mContext.getString(R.string.s_s_years, String.valueOf(item.getAge())) + " | " + item.getProvince())
                .setGone(R.id.dt_send_msg, !item.inLiveRoom() && item.isLike())
                .setGone(R.id.dt_likes, !item.inLiveRoom() && !item.isLike())
                .setGone(R.id.ll_onlive, item.inLiveRoom())
                .addOnClickListener(R.id.dt_send_msg)
                .addOnClickListener(R.id.ll_onlive)
                .addOnClickListener(R.id.dt_likes);
        ImageView ivWave = helper.getView(R.id.iv_wave);
        if (item.inLiveRoom()) {
            GlideImageLoader.loadGifResource(ivWave, R.drawable.ic_wave);
        } else {
            GlideImageLoader.cancelLoad(ivWave);
        }
        GlideImageLoader.loadImageWithFade(helper.getView(R.id.iv_avatar), item.getAvatar());
    }
}
