/*
 * Opens AudioRoomBlackListActivity from the room settings screen on any click of the view this
 * listener is attached to.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.room.avroom.activity.AudioRoomBlackListActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;

public final class BlackListClickListener implements View.OnClickListener {
    public final RoomSettingsActivity activity;

    public BlackListClickListener(RoomSettingsActivity roomSettingsActivity) {
        this.activity = roomSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        RoomSettingsActivity roomSettingsActivity = this.activity;
        // The settings activity serves both as the context that starts the new screen and as the
        // intent's source; the roomId extra is sent as an empty string.
        roomSettingsActivity.startActivity(new Intent(roomSettingsActivity, AudioRoomBlackListActivity.class).putExtra("roomId", ""));
    }
}
