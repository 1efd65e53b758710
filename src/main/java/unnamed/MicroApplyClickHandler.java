/*
 * Serves two roles, depending on what target holds. As a ClickCallback it opens a
 * MultiMicroApplyMasterDialog from one of two room fragments; kind chooses the fragment type, and
 * position is sent as the invited mic slot. As a FutureFunction it expects an ImageCapturePipeline
 * target and starts precapture for a capture result. The two-argument constructor fixes kind at 1,
 * while the three-argument one accepts any target and kind, which must match the method later
 * called or the casts fail.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyMasterDialog;
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterMultiDetailFragment;

public final class MicroApplyClickHandler implements FutureFunction, ClickCallback {
    public final int kind;
    public final int position;
    public final Object target;

    public MicroApplyClickHandler(int i, HotVideoRoomSlaveMultiShowFragment hotVideoRoomSlaveMultiShowFragment) {
        this.kind = 1;
        this.position = i;
        this.target = hotVideoRoomSlaveMultiShowFragment;
    }

    @Override
    public ListenableFuture apply(Object obj) {
        ImageCapturePipeline imageCapturePipeline = (ImageCapturePipeline) this.target;
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        // position is passed as the first argument of the flash check; when flash is required, the
        // capture timeout becomes 5,000,000,000 ns, which is 5 seconds.
        if (ImForwardState.isFlashRequired(this.position, totalCaptureResult)) {
            imageCapturePipeline.captureTimeoutNanos = 5000000000L;
        }
        return imageCapturePipeline.precaptureController.startPrecapture(totalCaptureResult);
    }

    @Override
    public void onClick() {
        int i = this.kind;
        int i2 = this.position;
        Object obj = this.target;
        switch (i) {
            case 1:
                HotVideoRoomSlaveMultiShowFragment hotVideoRoomSlaveMultiShowFragment = (HotVideoRoomSlaveMultiShowFragment) obj;
                MultiMicroApplyMasterDialog multiMicroApplyMasterDialog = new MultiMicroApplyMasterDialog();
                Bundle bundle = new Bundle();
                // The dialog receives ITEM_POSITION 1, the clicked position as
                // INVITE_MICRO_POSITION, and ROOM_TYPE -1.
                bundle.putInt("ITEM_POSITION", 1);
                bundle.putInt("INVITE_MICRO_POSITION", i2);
                bundle.putInt("ROOM_TYPE", -1);
                multiMicroApplyMasterDialog.setArguments(bundle);
                // The fragment's adminListener is attached before showDialog, so it is already in
                // place when the dialog opens.
                multiMicroApplyMasterDialog.callbackHolder = hotVideoRoomSlaveMultiShowFragment.adminListener;
                hotVideoRoomSlaveMultiShowFragment.showDialog(multiMicroApplyMasterDialog);
                return;
            default:
                VideoRoomMasterMultiDetailFragment videoRoomMasterMultiDetailFragment = (VideoRoomMasterMultiDetailFragment) obj;
                // getClass throws NullPointerException here when target is null, before any dialog
                // is built.
                videoRoomMasterMultiDetailFragment.getClass();
                MultiMicroApplyMasterDialog multiMicroApplyMasterDialog2 = new MultiMicroApplyMasterDialog();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ITEM_POSITION", 1);
                bundle2.putInt("INVITE_MICRO_POSITION", i2);
                bundle2.putInt("ROOM_TYPE", -1);
                multiMicroApplyMasterDialog2.setArguments(bundle2);
                multiMicroApplyMasterDialog2.callbackHolder = videoRoomMasterMultiDetailFragment.adminListener;
                videoRoomMasterMultiDetailFragment.showDialog(multiMicroApplyMasterDialog2);
                return;
        }
    }

    public MicroApplyClickHandler(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.position = i;
    }
}
