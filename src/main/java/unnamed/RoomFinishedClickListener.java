/*
 * Handles clicks on the room-finished screen by opening the user profile for the activity's
 * roomUid through UserInfoNavigator.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.activity.RoomFinishedActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;

public final class RoomFinishedClickListener implements View.OnClickListener {
    public final RoomFinishedActivity activity;

    public RoomFinishedClickListener(RoomFinishedActivity roomFinishedActivity) {
        this.activity = roomFinishedActivity;
    }

    @Override
    public final void onClick(View view) {
        RoomFinishedActivity roomFinishedActivity = this.activity;
        long j = roomFinishedActivity.roomUid;
        // A uid of 0 or below is ignored, so the click then does nothing.
        if (j > 0) {
            int i = UserInfoActivity.defaultValue;
            UserInfoNavigator.navigateToUser(roomFinishedActivity, j);
        }
    }
}
