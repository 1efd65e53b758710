/*
 * Click listener for the room settings screen that opens the room manager list screen, with the
 * settings activity as the intent's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.room.avroom.activity.RoomManagerListActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;

public final class OpenRoomManagerListener implements View.OnClickListener {
    public final RoomSettingsActivity activity;

    public OpenRoomManagerListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context mContext = this.activity;
        // An activity context is used, so the new screen starts in the current task.
        mContext.startActivity(new Intent(mContext, RoomManagerListActivity.class));
    }
}
