/*
 * Click handler on the room settings screen that opens the mic background picker and passes it the
 * current room level.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.room.avroom.activity.RoomSelectMicBgActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

public final class RoomBgClickListener implements View.OnClickListener {
    public final RoomSettingsActivity activity;

    public RoomBgClickListener(RoomSettingsActivity roomSettingsActivity) {
        this.activity = roomSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The level is read on each click, so it reflects the room data manager at that moment. It
        // is sent as the "roomLevel" extra.
        int roomLevel = AvRoomDataManager.get().getRoomLevel();
        Context context = this.activity;
        Intent intent = new Intent(context, RoomSelectMicBgActivity.class);
        intent.putExtra("roomLevel", roomLevel);
        context.startActivity(intent);
    }
}
