/*
 * A deferred layout change for a floating web-view screen, run when invoke is called. The
 * constructor captures the views and activity it needs. invoke shows or hides the list, re-anchors
 * the banner image below the activity list and shows it opaque with its full-screen image. It then
 * turns full screen off on the activity and resets its fullscreenState to 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FloatWebViewLayoutTask implements Function0 {
    public final RecyclerView recyclerView;
    public final boolean visible;
    public final FloatWebViewActivity activity;
    public final AppCompatImageView bannerImage;
    public final View anchorView;

    public FloatWebViewLayoutTask(final RecyclerView recyclerView, final boolean visible, final FloatWebViewActivity activity, final AppCompatImageView bannerImage, final View anchorView) {
        this.recyclerView = recyclerView;
        this.visible = visible;
        this.activity = activity;
        this.bannerImage = bannerImage;
        this.anchorView = anchorView;
    }

    @Override
    public final Object invoke() {
        final RecyclerView recyclerView = this.recyclerView;
        final boolean visible = this.visible;
        final FloatWebViewActivity activity = this.activity;
        final AppCompatImageView bannerImage = this.bannerImage;
        final View anchorView = this.anchorView;
        final int utils = FloatWebViewActivity.DEFAULT_INDEX;
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        // true gives VISIBLE and false gives GONE, so a hidden list also frees its layout space.
        recyclerView.setVisibility(visibility);
        final int id = anchorView.getId();
        // The cast requires the banner's parent to be a ConstraintLayout; any other parent gives
        // ClassCastException.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)bannerImage.getLayoutParams();
        // -1 is ConstraintLayout's UNSET. The old top-to-top link is cleared so the banner's top
        // is tied only to the bottom of rvActivityList.
        layoutParams.topToTop = -1;
        layoutParams.topToBottom = com.caltevio.mobile.R.id.rvActivityList;
        // Setting the params back is what makes the view lay out again with the new constraint.
        bannerImage.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        bannerImage.setImageResource(com.caltevio.mobile.R.mipmap.ic_room_banner_full_screen);
        bannerImage.setAlpha(1.0f);
        bannerImage.setVisibility(View.VISIBLE);
        activity.applyFullscreen(false);
        // Set after applyFullscreen(false), so the state ends at 0 whatever that call does with
        // it.
        activity.fullscreenState = 0;
        return Unit.INSTANCE;
    }
}
