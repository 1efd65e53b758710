package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.activity.RoomFinishedActivity;

/**
 * Click listener that just closes the room-finished screen.
 */
public final class RoomFinishedClickListener2 implements View.OnClickListener {
    public final RoomFinishedActivity activity;

    public RoomFinishedClickListener2(final RoomFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final RoomFinishedActivity activity = this.activity;
        final ItemFactory itemFactory = RoomFinishedActivity.ITEM_FACTORY;
        activity.finish();
    }
}
