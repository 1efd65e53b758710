/*
 * Click listener that opens the room name editing screen, using the room settings activity itself
 * as the context for the explicit intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.room.avroom.activity.RoomNameSetActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;

public final class RoomNameClickListener implements View.OnClickListener {
  public final RoomSettingsActivity activity;

  public RoomNameClickListener(RoomSettingsActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
      Context context = this.activity;
      context.startActivity(new Intent(context, RoomNameSetActivity.class));
  }
}
