/*
 * Click handler that enters the room of the user found by the search-by-id screen, guarding the
 * tapped view against repeat taps.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.activity.SearchIdActivity;
import com.pelridor.xchat_core.user.bean.UserInfo;

public final class SearchIdRoomClickListener implements View.OnClickListener {

    public final View view;
    public final SearchIdActivity activity;

    public SearchIdRoomClickListener(View view, SearchIdActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        View target = this.view;
        // Disabled right away; enabled again 500 ms later.
        target.setEnabled(false);
        SearchIdActivity act = this.activity;
        UserInfo info = act.getUserInfo();
        // With no user loaded, the tap does nothing beyond the disable and enable cycle.
        if (info != null) {
            RoomNavigator.enterRoom(act, info.getUid(), info.getInRoomInfo().getType(), info.getAvatar(), 0, 0, null, 384);
        }
        target.postDelayed(() -> target.setEnabled(true), 500L);
    }
}
