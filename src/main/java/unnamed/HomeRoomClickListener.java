/*
 * Sends a tap on a search-result room row to the search adapter. The row's view holder and room
 * are captured when the listener is built and passed along unchanged.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.ui.search.SearchAdapter;
import com.pelridor.xchat_core.home.HomeRoom;

public final class HomeRoomClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final HomeRoom room;
    public final BaseViewHolder holder;

    public HomeRoomClickListener(SearchAdapter adapter, HomeRoom room, BaseViewHolder holder) {
        this.adapter = adapter;
        this.room = room;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onRoomClicked(this.holder, this.room);
    }
}
