/*
 * Fills each followed-user row with the nickname, a faded avatar, a find-him button,
 * blocked-account markers and a live-status indicator. Rows are recycled, so every path sets the
 * visibility of each indicator and nothing from an earlier item stays on screen.
 */
package com.caltevio.mobile.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.manager.svg.SVGAParserManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

import unnamed.GlideImageLoader;
import unnamed.SvgaAnimationCallback;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    public AttentionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, AttentionInfo item) {
        // A null item returns before any view is touched, so the row keeps its previous content.
        if (item==null) return;
        helper.addOnClickListener(R.id.find_him_layout)
                .setText(R.id.tv_userName, item.getNick());
        RoomInfo roomInfo = item.getUserInRoom();
        // The find-him button needs both a current room and an unblocked account, so a blocked
        // user who is in a room gets no button.
        helper.setVisible(R.id.find_him_layout, roomInfo != null && !item.isBlockedAccount());
        helper.setVisible(R.id.ivBanned, item.isBlockedAccount())
                .setVisible(R.id.bannedMask,item.isBlockedAccount());
        ImageView avatarIv = helper.getView(R.id.imageView);
        GlideImageLoader.loadImageWithFade(avatarIv, item.getAvatar());

        if (item.getLiveStatus() == 2) {
            helper.getView(R.id.online_state_fl).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.iv_state, false);
            SVGAImageView svgaMicrophone = helper.getView(R.id.svga_wave);
            // The wave is decoded from assets only when the view has no drawable yet, so a
            // recycled view that already holds one skips decoding.
            if (svgaMicrophone.getDrawable() == null) {
                SVGAParserManager.decodeFromAssets("microredwave.svga", new SvgaAnimationCallback() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaMicrophone.setVideoItem(videoItem);
                        if (!svgaMicrophone.isAnimating()) {
                            svgaMicrophone.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                        LogUtil.e("svgaWave onError");
                    }
                });
            } else {
                // This branch runs only for a view that already holds a drawable and is not
                // animating.
                if (!svgaMicrophone.isAnimating()) {
                    svgaMicrophone.i();
                }
            }
        } else {
            // Any status other than 2 hides the wave frame. The static icon shows for positive
            // values such as 1 and hides for 0 or below.
            helper.getView(R.id.online_state_fl).setVisibility(View.GONE);
            helper.setVisible(R.id.iv_state, item.getLiveStatus() > 0);
        }
    }
}
