package unnamed;

import android.view.View;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.ui.rank.activity.VideoRankListActivity;

/**
 * Moves the rank pager to this tab's position; does nothing once the activity or pager is gone.
 */
public final class RankTabClickListener implements View.OnClickListener {
    public final RankTabNavigatorAdapter owner;
    public final int position;

    public RankTabClickListener(RankTabNavigatorAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        VideoRankListActivity videoRankListActivity = this.owner.activity;
        if (videoRankListActivity != null) {
            RtlViewPager rtlViewPager = videoRankListActivity.viewPager;
            if (rtlViewPager != null) {
                rtlViewPager.setCurrentItem(this.position);
            }
        }
    }
}
