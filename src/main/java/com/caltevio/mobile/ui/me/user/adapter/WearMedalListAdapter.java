/*
 * Binds each worn-medal slot into one of three states: an animated badge when the medal has an
 * animation URL, a static image when it has only an image URL, or an empty slot shown through the
 * edit view. The animated case reuses MedalListAdapter.BadgeDecodeCallback, with the badge view
 * tagged by URL, so a late decode result for a reused holder is ignored. The badge view is cleared
 * when an item is bound and on recycle.
 */
package com.caltevio.mobile.ui.me.user.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.manager.svg.SVGAParserManager;
import com.pelridor.xchat_core.user.bean.MedalInfo;

import unnamed.GlideImageLoader;
import unnamed.StringFormatUtils;
import unnamed.SvgaLoader;

public class WearMedalListAdapter extends BaseQuickAdapter {
    /**
     * Chooses the empty slot's image: the add image when true, the empty image when false; it is
     * read only when an item is bound.
     */
    public boolean editable;

    public WearMedalListAdapter(int i) {
        super(i);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        MedalInfo medalInfo = (MedalInfo) obj;
        if (medalInfo == null) {
            return;
        }
        ImageView wearMedalView = baseViewHolder.getView(R.id.iv_wear_medal);
        ImageView editView = baseViewHolder.getView(R.id.iv_wear_edit);

        SVGAImageView svgaBadgeView = baseViewHolder.getView(R.id.svga_badge);
        SvgaLoader.clear(svgaBadgeView);
        // The edit view is hidden at once, but the medal view and badge keep their visibility
        // until the decode callback decides.
        if (medalInfo.getVggUrl() != null && StringFormatUtils.isNotEmpty(medalInfo.getVggUrl())) {
            editView.setVisibility(View.GONE);
            final String accurateVggUrl = medalInfo.getVggUrl();
            svgaBadgeView.setTag(accurateVggUrl);
            SVGAParserManager.decodeFromURL(accurateVggUrl, new MedalListAdapter.BadgeDecodeCallback(accurateVggUrl, svgaBadgeView, wearMedalView, medalInfo.getUrl()));
        } else if (StringFormatUtils.isNotEmpty(medalInfo.getUrl())) {
            editView.setVisibility(View.GONE);
            wearMedalView.setVisibility(View.VISIBLE);
            svgaBadgeView.setVisibility(View.GONE);
            GlideImageLoader.loadImageWithCurrentDrawable(wearMedalView, medalInfo.getUrl());
        } else {
            // A slot with neither URL is shown as empty.
            editView.setVisibility(View.VISIBLE);
            wearMedalView.setVisibility(View.GONE);
            svgaBadgeView.setVisibility(View.GONE);
            editView.setImageResource(editable ? R.mipmap.ic_wear_medal_add_bg : R.mipmap.ic_wear_medal_empty_bg);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        SVGAImageView svgaImageView = baseViewHolder.getView(R.id.svga_badge);
        SvgaLoader.clear(svgaImageView);
        super.onViewRecycled(baseViewHolder);
    }
}
