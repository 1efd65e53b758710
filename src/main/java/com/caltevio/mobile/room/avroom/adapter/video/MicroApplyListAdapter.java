/*
 * Binds mic-connection requests in a multi-type list. Every row gets its avatar and nickname. Type
 * 0 rows also get an audio or video status line, a type icon and accept and reject buttons, while
 * type 1 rows get only a shut-down button. Button taps go to the adapter's child-click listener.
 */
package com.caltevio.mobile.room.avroom.adapter.video;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.room.bean.MicroApplyInfo;

import java.util.List;

import unnamed.GlideImageLoader;

public class MicroApplyListAdapter extends BaseMultiItemQuickAdapter<MicroApplyInfo, BaseViewHolder> {
    public MicroApplyListAdapter(List<MicroApplyInfo> data) {
        super(data);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, MicroApplyInfo microApplyInfo) {
        // An empty avatar or nickname leaves the view unchanged, so a recycled row keeps whatever
        // it showed before.
        if (!TextUtils.isEmpty(microApplyInfo.getAvatar())) {
            GlideImageLoader.loadImageWithFade((ImageView) baseViewHolder.getView(R.id.civ_avatar), microApplyInfo.getAvatar());
        }
        if (!TextUtils.isEmpty(microApplyInfo.getNick())) {
            baseViewHolder.setText(R.id.tv_nick, microApplyInfo.getNick());
        }
        switch (microApplyInfo.getItemType()) {
            case 0:
                Context mContext = this.mContext;
                String str;
                if (microApplyInfo.isAudioType()) {
                    str = this.mContext.getResources().getString(R.string.msg_type_audio);
                } else {
                    str = this.mContext.getResources().getString(R.string.video);
                }
                // The status text puts the localized audio or video label into the
                // want_connect_micro format string.
                baseViewHolder.setText(R.id.tv_status, mContext.getString(R.string.want_connect_micro, str));
                baseViewHolder.setImageResource(R.id.iv_type,
                        microApplyInfo.isAudioType() ? R.mipmap.icon_audio : R.mipmap.icon_video);
                // Both buttons report through the adapter's child-click listener, which can tell
                // them apart by view id.
                baseViewHolder.addOnClickListener(R.id.iv_accept);
                baseViewHolder.addOnClickListener(R.id.iv_reject);
                return;
            case 1:
                baseViewHolder.addOnClickListener(R.id.iv_shut_down);
                return;
            // Other item types get only the avatar and nickname bound above.
            default:
                return;
        }
    }
}
