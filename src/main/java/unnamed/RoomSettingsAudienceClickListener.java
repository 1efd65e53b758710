/*
 * On each click, saves the gift announcement switch into the activity's room setting and pushes
 * the change.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.activity.RoomSettingsByAudienceActivity;

public final class RoomSettingsAudienceClickListener implements View.OnClickListener {
    public final RoomSettingsByAudienceActivity activity;

    public RoomSettingsAudienceClickListener(RoomSettingsByAudienceActivity roomSettingsByAudienceActivity) {
        this.activity = roomSettingsByAudienceActivity;
    }

    @Override
    public final void onClick(View view) {
        RoomSettingsByAudienceActivity activity = this.activity;
        // The setting is written before updateRoomSetting, so the update carries the switch's new
        // checked state.
        activity.getRoomSetting().setGiftAnnouncementNotice(activity.getBinding().switchGiftAnnouncement.isChecked());
        activity.updateRoomSetting();
    }
}
