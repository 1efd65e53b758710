package com.caltevio.mobile.ui.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelridor.xchat_core.rank.RankItemInfo;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.GlideImageLoader;

/**
 * The wealth or charm rank of a home room card: the avatars of the first three ranked users, in
 * rank order.
 */
public class HomeRankListView extends LinearLayout {
    private static final int MAX_AVATARS = 3;

    public HomeRankListView(Context context) {
        this(context, null);
    }

    public HomeRankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows the avatars of the first three entries; a null or empty list leaves the view empty.
     */
    public void setData(List<RankItemInfo> ranks) {
        removeAllViews();
        if (ranks == null) {
            return;
        }
        int size = DensityUtils.dpToPx(20);
        for (int i = 0; i < ranks.size() && i < MAX_AVATARS; i++) {
            ImageView avatar = new ImageView(getContext());
            addView(avatar, new LayoutParams(size, size));
            GlideImageLoader.loadCircleAvatar(avatar, ranks.get(i).getAvatar());
        }
    }
}
