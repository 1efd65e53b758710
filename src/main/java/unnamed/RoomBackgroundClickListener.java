/*
 * Opens RoomSelectBackgroundActivity from room settings, passing the room's current background
 * picture under BACK_PIC_INDEX and asking for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.room.avroom.activity.RoomSelectBackgroundActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public final class RoomBackgroundClickListener implements View.OnClickListener {
    public final RoomSettingsActivity activity;

    public RoomBackgroundClickListener(RoomSettingsActivity roomSettingsActivity) {
        this.activity = roomSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        RoomSettingsActivity roomSettingsActivity = this.activity;
        RoomInfo roomInfo = roomSettingsActivity.getRoomInfo();
        String str;
        // A missing room info or a missing background picture both fall back to an empty string,
        // so the extra is never null.
        if (roomInfo == null || (str = roomInfo.getBackPic()) == null) {
            str = "";
        }
        Intent intent = new Intent(roomSettingsActivity, RoomSelectBackgroundActivity.class);
        intent.putExtra("BACK_PIC_INDEX", str);
        // The chosen result returns to RoomSettingsActivity's onActivityResult with request code
        // 2.
        roomSettingsActivity.startActivityForResult(intent, 2);
    }
}
