/*
 * Click listener that opens the image picker of the CustomRoomBackgroundActivity it was built
 * with, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.activity.CustomRoomBackgroundActivity;

/**
 * @ClassName ActivityClickListener
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final CustomRoomBackgroundActivity activity;


    public ActivityClickListener(CustomRoomBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        kotlin.reflect.KProperty[] delegates = CustomRoomBackgroundActivity.BINDING_DELEGATES;
        this.activity.showImagePicker();
    }
}
