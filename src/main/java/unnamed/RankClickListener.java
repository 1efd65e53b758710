/*
 * Click handler for a rank entry: it disables the rank view, opens the rank contribution list
 * through RankContributeListActivity.STARTER with the fragment's context, logs "home_rank_click"
 * and re-enables the view after 500 ms.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;
import com.caltevio.mobile.ui.main.video.VideoTabFragment;
import com.pelridor.xchat_core.statistic.FirebaseUtil;

public final class RankClickListener implements View.OnClickListener {
    public final View rankView;
    public final VideoTabFragment fragment;

    public RankClickListener(View rankView, VideoTabFragment fragment) {
        this.rankView = rankView;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View rankView = this.rankView;
        // Disabling first blocks further clicks until the delayed re-enable, so a quick double tap
        // opens the list once.
        rankView.setEnabled(false);
        RankListStarter starter = RankContributeListActivity.STARTER;
        Context context = this.fragment.context;
        RankListStarter.start(starter, context);
        FirebaseUtil.INSTANCE.reportMainFunctionClick("home_rank_click");
        // The re-enable is posted on the view itself, so it runs on the UI thread 500 ms later.
        rankView.postDelayed(() -> rankView.setEnabled(true), 500L);
    }
}
