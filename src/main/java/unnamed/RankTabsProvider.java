/*
 * A Function0 whose invoke() builds a fresh three-element list on every call. It reads the
 * VideoRankListActivity only inside invoke(), never at construction.
 */
package unnamed;

import android.os.Bundle;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.rank.activity.VideoRankListActivity;
import com.caltevio.mobile.ui.rank.fragment.VideoRankListItemFragment;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class RankTabsProvider implements Function0 {
    public final int type;
    public final VideoRankListActivity activity;

    public RankTabsProvider(VideoRankListActivity videoRankListActivity, int i) {
        this.type = i;
        this.activity = videoRankListActivity;
    }

    @Override
    public final Object invoke() {
        VideoRankListActivity videoRankListActivity = this.activity;
        // Type 0 makes plain tabs with ids 1 to 3 and localized labels; every other type makes
        // the three list pages (daily, weekly, total) with the activity's uid and queryUid.
        switch (this.type) {
            case 0: {
                // Returned as a raw ArrayList of TabInfo that callers receive typed only as
                // Object.
                ArrayList list = new ArrayList<>(3);
                // The labels come from string resources, so they follow the activity's locale.
                list.add(new TabInfo(1, videoRankListActivity.getString(R.string.daily)));
                list.add(new TabInfo(2, videoRankListActivity.getString(R.string.weekly)));
                list.add(new TabInfo(3, videoRankListActivity.getString(R.string.totally)));
                return list;
            }
            default: {
                ArrayList list = new ArrayList<>(3);
                // dateType runs from 1 to 3, the same numbers as the tab ids in type 0, so the two
                // lists share one numbering.
                for (int dateType = 1; dateType <= 3; dateType++) {
                    VideoRankListItemFragment page = new VideoRankListItemFragment();
                    Bundle args = new Bundle();
                    // uid and queryUid are read at invoke() time, so each page gets the activity's
                    // values as they are then.
                    args.putLong("uid", videoRankListActivity.getUid());
                    args.putLong("queryUid", videoRankListActivity.getQueryUid());
                    args.putInt("dateType", dateType);
                    page.setArguments(args);
                    list.add(page);
                }
                return list;
            }
        }
    }
}
