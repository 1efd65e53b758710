/*
 * Click listener bound to one ranking entry: a click on the view asks the adapter to open that
 * entry's user info, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.adpater.RankGameListItemAdapter;
import com.pelridor.xchat_core.rank.RankGameDetailInfo;

public final class RankGameClickListener implements View.OnClickListener {
    public final RankGameListItemAdapter adapter;
    public final RankGameDetailInfo rankInfo;

    public RankGameClickListener(RankGameListItemAdapter adapter, RankGameDetailInfo rankInfo) {
        this.adapter = adapter;
        this.rankInfo = rankInfo;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.openUserInfo(this.rankInfo);
    }
}
