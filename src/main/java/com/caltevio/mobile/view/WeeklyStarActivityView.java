/*
 * Shows an activity icon that opens a link when tapped and is visible only while there is a link
 * to open. bindActivity stores the link, sets visibility and loads the icon; the click handler
 * reads the field when the tap happens, so setJumpUrl also changes where a tap leads.
 */
package com.caltevio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import unnamed.GlideImageLoader;
import unnamed.RouteUtils;
import unnamed.ViewUtils;

public final class WeeklyStarActivityView extends AppCompatImageView {
    @Nullable
    public String jumpUrl;

    public WeeklyStarActivityView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Same bit-2 rule as the other views: attrs are kept only by the two-argument constructor.
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
        ViewUtils.setOnClick(this, () -> {
            RouteUtils.routeUrl(context, this.jumpUrl);
            return Unit.INSTANCE;
        });
    }

    public final void bindActivity(@Nullable String icon, @Nullable String jumpUrl, boolean show) {
        this.jumpUrl = jumpUrl;
        // Shown only when show is true and the link is non-null and non-empty; for example
        // show=true with "" hides the view.
        boolean canShow = show && jumpUrl != null && jumpUrl.length() > 0;
        this.setVisibility(canShow ? View.VISIBLE : View.GONE);
        // The icon is loaded even when the view is hidden, using album_holder both as the
        // placeholder and as the error image.
        GlideImageLoader.loadImageWithErrorPlaceholder(this, icon, R.drawable.album_holder, R.drawable.album_holder);
    }

    @Nullable
    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final void setJumpUrl(@Nullable String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public WeeklyStarActivityView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public WeeklyStarActivityView(@NotNull Context context) {
        this(context, null, 6);
    }
}
