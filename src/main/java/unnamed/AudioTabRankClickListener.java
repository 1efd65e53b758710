/*
 * Opens the contribution rank list from the audio tab with its default arguments and reports the
 * tap as home_rank_click. The anchor view is disabled first, so further taps are ignored until it
 * is enabled again.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;
import com.caltevio.mobile.ui.home.fragment.AudioTabFragment;
import com.pelridor.xchat_core.statistic.FirebaseUtil;

public final class AudioTabRankClickListener implements View.OnClickListener {
    public final View anchorView;
    public final AudioTabFragment fragment;

    public AudioTabRankClickListener(View view, AudioTabFragment audioTabFragment) {
        this.anchorView = view;
        this.fragment = audioTabFragment;
    }

    @Override
    public final void onClick(View view) {
        View anchor = this.anchorView;
        anchor.setEnabled(false);
        RankContributeLauncher companion = RankContributeListActivity.INSTANCE;
        Context context = this.fragment.mContext;
        RankContributeLauncher.startRankContributeDefault(companion, context);
        FirebaseUtil.INSTANCE.reportMainFunctionClick("home_rank_click");
        // A posted task enables the anchor again 500 ms after the click.
        anchor.postDelayed(() -> anchor.setEnabled(true), 500L);
    }
}
