/*
 * Binds medal items, showing each medal's name, an icon that is greyed out while the medal is not
 * owned, and, for owned medals with an animation URL, an SVGA badge that replaces the icon once
 * decoded. The caller sets wearMedals and selectable. A medal counts as worn when its id matches
 * one in wearMedals, and that marks the row only while selectable is on. Decoding is asynchronous,
 * so each badge view is tagged with the URL it awaits and is cleared when an item is bound and
 * when the holder is recycled.
 */
package com.caltevio.mobile.ui.me.user.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.manager.svg.SVGAParserManager;
import com.pelridor.xchat_core.user.bean.MedalInfo;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.GlideImageLoader;
import unnamed.SvgaLoader;
import unnamed.SvgaAnimationCallback;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class MedalListAdapter extends BaseQuickAdapter {
    public boolean selectable; //标记我佩戴的勋章是否可勾选
    /**
     * Medals currently worn, matched to items by id only; null or empty means no item counts as
     * worn.
     */
    public List wearMedals;

    public MedalListAdapter(int i) {
        super(i);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // A null item returns before any view is touched, so the holder keeps its previous
        // content.
        MedalInfo medalInfo = (MedalInfo) obj;
        if (medalInfo == null) {
            return;
        }
        boolean isWearMedal = false;
        if (CollectionUtils.isNotEmpty(wearMedals)) {
            for (Object object : wearMedals) {
                MedalInfo info = (MedalInfo) object;
                if (info.getId() == medalInfo.getId()) {
                    isWearMedal = true;
                    break;
                }
            }
        }
        // The select indicator depends on both flags: with selectable false, worn and unworn rows
        // get the same setting.
        baseViewHolder.setText(R.id.tv_medal_name, medalInfo.getName()).setGone(R.id.iv_select, selectable && isWearMedal);

        ImageView medalIconView = baseViewHolder.getView(R.id.iv_medal);
        SVGAImageView svgaBadgeView = baseViewHolder.getView(R.id.svga_badge);
        SvgaLoader.clear(svgaBadgeView);
        if (!medalInfo.isHave()) {
            medalIconView.setVisibility(View.VISIBLE);
            svgaBadgeView.setVisibility(View.GONE);
            GlideImageLoader.loadImageWithPlaceholder(medalIconView, medalInfo.getUrl(), R.drawable.nim_avatar_default);
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns the icon grey to mark a medal not yet owned.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            medalIconView.setColorFilter(filter);
        } else {
            // Removes a grey filter left over when this holder earlier showed an unowned medal.
            medalIconView.setColorFilter(null);
            if (medalInfo.getVggUrl() != null && !medalInfo.getVggUrl().isEmpty()) {
                final String accurateVggUrl = medalInfo.getVggUrl();
                // The tag is set before decoding so the callback can tell whether this view still
                // wants this URL; icon and badge visibility stay as they were until the callback
                // runs.
                svgaBadgeView.setTag(accurateVggUrl);
                SVGAParserManager.decodeFromURL(accurateVggUrl, new BadgeDecodeCallback(accurateVggUrl, svgaBadgeView, medalIconView, medalInfo.getUrl()));
            } else {
                medalIconView.setVisibility(View.VISIBLE);
                svgaBadgeView.setVisibility(View.GONE);
                GlideImageLoader.loadImageWithPlaceholder(medalIconView, medalInfo.getUrl(), R.drawable.nim_avatar_default);
            }
        }

        View backgroundView = baseViewHolder.getView(R.id.view_background);
        // Outside selectable mode the background is always deselected, so reused holders drop an
        // old selected state.
        if (selectable) {
            backgroundView.setSelected(isWearMedal);
        } else {
            backgroundView.setSelected(false);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        SVGAImageView svgaImageView = baseViewHolder.getView(R.id.svga_badge);
        SvgaLoader.clear(svgaImageView);
        super.onViewRecycled(baseViewHolder);
    }

    /**
     * Plays a medal's badge animation once it is decoded; a failed decode shows the static image instead. A
     * result for a URL the badge view no longer expects (its tag) is dropped. Both medal lists use it.
     */
    static final class BadgeDecodeCallback implements SvgaAnimationCallback {
        private final String vggUrl;
        private final SVGAImageView svgaBadgeView;
        private final ImageView iconView;
        private final String iconUrl;

        BadgeDecodeCallback(String vggUrl, SVGAImageView svgaBadgeView, ImageView iconView, String iconUrl) {
            this.vggUrl = vggUrl;
            this.svgaBadgeView = svgaBadgeView;
            this.iconView = iconView;
            this.iconUrl = iconUrl;
        }

        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            // Example: a holder bound to URL A, then rebound to URL B before A decodes, has tag B
            // here, so A's result returns without touching the views.
            if (!vggUrl.equals(svgaBadgeView.getTag())) {
                return;
            }
            svgaBadgeView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            svgaBadgeView.setVideoItem(videoItem);
            svgaBadgeView.startAnimation();
        }

        @Override
        public void onError() {
            if (!vggUrl.equals(svgaBadgeView.getTag())) {
                return;
            }
            svgaBadgeView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImageWithPlaceholder(iconView, iconUrl, R.drawable.nim_avatar_default);
        }
    }
}
