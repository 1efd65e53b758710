package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.rank.activity.VideoRankListActivity;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Builds the three rank tabs for the activity; type picks which tab set is built.
 */
public final class RankTabsProvider implements Function0 {
    public final int type;
    public final VideoRankListActivity activity;

    public RankTabsProvider(VideoRankListActivity videoRankListActivity, int i) {
        this.type = i;
        this.activity = videoRankListActivity;
    }

    @Override
    public final Object invoke() {
        // reads a static field so the activity class is initialized
        int i = VideoRankListActivity.$r8$clinit;
        VideoRankListActivity videoRankListActivity = this.activity;
        // Type 0 makes plain tabs with ids 1 to 3 and localized labels; every other type makes
        // tabs through TabInfoFactory with the activity's uid and queryUid.
        switch (this.type) {
            case 0: {
                ArrayList list = new ArrayList<>(3);
                list.add(new TabInfo(1, videoRankListActivity.getString(R.string.daily)));
                list.add(new TabInfo(2, videoRankListActivity.getString(R.string.weekly)));
                list.add(new TabInfo(3, videoRankListActivity.getString(R.string.totally)));
                return list;
            }
            default: {
                ArrayList list = new ArrayList<>(3);
                // The uid and queryUid values are read each time invoke runs, not when the
                // provider is built.
                list.add(TabInfoFactory.createTab(1, videoRankListActivity.uid, videoRankListActivity.queryUid));
                list.add(TabInfoFactory.createTab(2, videoRankListActivity.uid, videoRankListActivity.queryUid));
                list.add(TabInfoFactory.createTab(3, videoRankListActivity.uid, videoRankListActivity.queryUid));
                return list;
            }
        }
    }
}
