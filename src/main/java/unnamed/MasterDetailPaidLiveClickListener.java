/*
 * On each click, builds a fresh PaidLiveDetailDialog and gives it a MasterDetailFragmentHolder
 * that wraps the fragment passed at construction. It then asks that same fragment to show the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.paid.PaidLiveDetailDialog;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;

public final class MasterDetailPaidLiveClickListener implements View.OnClickListener {
    public final VideoRoomMasterDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        PaidLiveDetailDialog dialog = new PaidLiveDetailDialog();
        // The holder is set before showDialogFragment, so it is already in place when the dialog
        // is shown.
        dialog.masterFragmentHolder = new MasterDetailFragmentHolder(this.fragment);
        this.fragment.showDialogFragment(dialog);
    }

    public MasterDetailPaidLiveClickListener(VideoRoomMasterDetailFragment videoRoomMasterDetailFragment) {
        this.fragment = videoRoomMasterDetailFragment;
    }
}
