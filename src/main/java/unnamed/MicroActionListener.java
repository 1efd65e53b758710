/*
 * Click action for a microphone slot in the video room's slave multi-guest fragment. With actionId
 * 0 it asks the presenter to operate on the slot at position. Any other id opens the apply dialog
 * for inviting to that slot.
 */
package unnamed;

import android.os.Bundle;

import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyMasterDialog;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment;

public final class MicroActionListener implements ActionListener {
    public final int actionId;
    public final VideoRoomSlaveMultiDetailFragment fragment;
    public final int position;

    public MicroActionListener(VideoRoomSlaveMultiDetailFragment fragment, int position, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick() {
        int id = this.actionId;
        int pos = this.position;
        VideoRoomSlaveMultiDetailFragment frag = this.fragment;
        if (id != 0) {
            MultiMicroApplyMasterDialog dialog = new MultiMicroApplyMasterDialog();
            Bundle dialogBundle = new Bundle();
            // ITEM_POSITION is fixed at 1 and ROOM_TYPE at -1. Only INVITE_MICRO_POSITION varies,
            // taking the slot given at construction.
            dialogBundle.putInt("ITEM_POSITION", 1);
            dialogBundle.putInt("INVITE_MICRO_POSITION", pos);
            dialogBundle.putInt("ROOM_TYPE", -1);
            dialog.setArguments(dialogBundle);
            // Set before showDialog so the dialog has the fragment's callback from the start.
            dialog.callbackHolder = frag.micRequestCallback;
            frag.showDialog(dialog);
            return;
        } else {
            frag.getMvpPresenter().operateMicro(pos, true);
            return;
        }
    }
}
