/*
 * Handles a click in the paid-live detail dialog. When the current room is an open fee room with
 * an enter-room gift, a confirmation is shown, and on confirm the presenter sends a gift change
 * for that gift. The detail dialog is dismissed on every click.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.dialog.paid.PaidLiveDetailDialog;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public final class PaidLiveStopFeeClickListener implements View.OnClickListener {
    public final PaidLiveDetailDialog dialog;

    public PaidLiveStopFeeClickListener(PaidLiveDetailDialog paidLiveDetailDialog) {
        this.dialog = paidLiveDetailDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaidLiveDetailDialog detailDialog = this.dialog;
        MasterDetailFragmentHolder masterDetailFragmentHolder = detailDialog.getListener();
        // Without a listener the click only dismisses the dialog.
        if (masterDetailFragmentHolder != null) {
            VideoRoomMasterDetailFragment roomDetailFragment = masterDetailFragmentHolder.fragment;
            ((VideoRoomPresenter) roomDetailFragment.getMvpPresenter()).model.getClass();
            RoomInfo currentRoomInfo = RoomApiClient.currentRoomInfo();
            if (currentRoomInfo != null && currentRoomInfo.isOpenFeeRoom() && currentRoomInfo.getEnterRoomGift() != null) {
                DialogManager dialogManager = roomDetailFragment.getDialogManager();
                String string = roomDetailFragment.getString(R.string.please_confirm_stop_fee_room);
                // The lambda captures currentRoomInfo as read now and does not read it again at
                // confirmation time.
                dialogManager.showConfirmDialog(string, true, () -> {
                    detailDialog.dismiss();
                    // Hides the detail panel, then sends the room's enter gift, checked above.
                    ((VideoRoomPresenter) roomDetailFragment.getMvpPresenter()).sendGiftChange(false, currentRoomInfo.getEnterRoomGift().getGiftId(), currentRoomInfo);
                });
            }
        }
        // Runs right away whether or not a confirmation was shown, so the lambda's dismiss, if
        // confirmed, runs on an already dismissed dialog.
        detailDialog.dismiss();
    }
}
