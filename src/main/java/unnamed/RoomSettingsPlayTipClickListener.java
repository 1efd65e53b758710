/*
 * Opens the room play-tip screen when the linked control in room settings is tapped.
 */
package unnamed;

import android.content.Intent;

import com.caltevio.mobile.room.avroom.activity.RoomPlayTipActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;

public final class RoomSettingsPlayTipClickListener implements android.view.View.OnClickListener {
    public final RoomSettingsActivity activity;

    public RoomSettingsPlayTipClickListener(RoomSettingsActivity roomSettingsActivity) {
        this.activity = roomSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        RoomSettingsActivity roomSettingsActivity = this.activity;
        // An explicit intent from the settings activity, so the tip screen stacks above settings.
        roomSettingsActivity.startActivity(new Intent(roomSettingsActivity, (Class<?>) RoomPlayTipActivity.class));
    }
}
