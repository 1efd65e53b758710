/*
 * Exit action for the video room's master fragment. While a PK is in progress, it asks for
 * confirmation through an ok/cancel dialog before calling exitRoom. Otherwise it logs an analytics
 * event and exits at once.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

public final class ExitRoomClickListener implements ActionListener, MicroStateListener {
    public final VideoRoomMasterDetailFragment fragment;

    public ExitRoomClickListener(VideoRoomMasterDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        boolean startedPkState = AvRoomDataManager.get().isStaredPkState();
        VideoRoomMasterDetailFragment fragmentRef = this.fragment;
        // While a PK is running, a tip dialog is shown and the exit runs on its
        // confirmation, with the same code 7.
        if (startedPkState) {
            fragmentRef.getDialogManager().showOkCancelDialog(fragmentRef.getString(R.string.pk_during_quit_room_tip), true,
                    (ActionTask) () -> fragmentRef.exitRoom(7));
            return;
        } else {
            // The exit_by_my_self event is logged only on this direct path; the confirmed exit
            // through the dialog does not log it.
            FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self");
            fragmentRef.exitRoom(7);
            return;
        }
    }
}
