/*
 * Closes the room-finished screen when the view it is set on is clicked, by finishing the activity
 * it was given.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.activity.RoomFinishedActivity;

/**
 * Click listener that just closes the room-finished screen.
 */
public final class RoomFinishedCloseClickListener implements View.OnClickListener {
    public final RoomFinishedActivity activity;

    public RoomFinishedCloseClickListener(final RoomFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final RoomFinishedActivity activity = this.activity;
        final ItemFactory itemFactory = RoomFinishedActivity.ITEM_FACTORY;
        // finish ends the activity through its normal lifecycle callbacks.
        activity.finish();
    }
}
