package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;
import com.caltevio.mobile.ui.home.fragment.HomeTabFragment;
import com.pelridor.xchat_core.statistic.FirebaseUtil;

/**
 * The home page's rank icon: opens the rank lists. The icon is off for 500 ms after a tap so a
 * double tap opens the screen once.
 */
public final class IconTwoClickListener implements View.OnClickListener {
    public final View iconView;
    public final HomeTabFragment fragment;

    public IconTwoClickListener(View iconView, HomeTabFragment fragment) {
        this.iconView = iconView;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        iconView.setEnabled(false);
        Context context = fragment.getContext();
        if (context != null) {
            context.startActivity(new Intent(context, RankContributeListActivity.class));
        }
        FirebaseUtil.INSTANCE.reportMainFunctionClick("home_rank_click");
        iconView.postDelayed(() -> iconView.setEnabled(true), 500L);
    }
}
