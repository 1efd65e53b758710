/*
 * Click handler that holds one fragment instance and, on any click, asks it to remove its
 * face-check view. The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.video.virtual.VirtualVideoCallMasterRoomFragment;

public final class VirtualCallMasterRoomClickListener implements View.OnClickListener {
    public final VirtualVideoCallMasterRoomFragment myInstance;

    public VirtualCallMasterRoomClickListener(VirtualVideoCallMasterRoomFragment myInstance) {
        this.myInstance = myInstance;
    }

    @Override
    public final void onClick(View view) {
        myInstance.removeFaceCheckView();
    }
}
