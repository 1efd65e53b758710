package unnamed;

import android.view.View;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;

/**
 * Moves the rank pager to this tab's position; does nothing once the activity or pager is gone.
 * The tabs are HomeIndicatorAdapter's rank style, built on RankContributeListActivity.
 */
public final class RankTabClickListener implements View.OnClickListener {
    public final HomeIndicatorAdapter owner;
    public final int position;

    public RankTabClickListener(HomeIndicatorAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RankContributeListActivity activity = (RankContributeListActivity) this.owner.context;
        if (activity != null) {
            RtlViewPager rtlViewPager = activity.get_binding().viewPager;
            if (rtlViewPager != null) {
                rtlViewPager.setCurrentItem(this.position);
            }
        }
    }
}
