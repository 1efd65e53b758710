/*
 * Handles the penalty result bundle for a one-on-one video room fragment, and on click opens the
 * user info dialog for the stored roomId. accept reads REASON_FOR_VIOLATION and PENALTY_TYPE, then
 * branches on the type. Types 1, 3, 4 and 5 show an OK/Cancel confirmation whose action calls the
 * presenter or the room view model. Type 2 maps a PENALTY_TIME code to a showBlockAnchorDialog
 * call. Confirmations appear only when a current RoomInfo exists; otherwise, as with unknown
 * types, nothing happens.
 */
package unnamed;

import android.os.Bundle;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment;
import com.caltevio.mobile.room.avroom.other.RoomHelper;
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import kotlin.Unit;

public final class PenaltyResultCallback implements ActionListener, BundleCallback {
    public final VideoCallOneSlaveRoomFragment fragment;
    public final long roomId;

    public PenaltyResultCallback(VideoCallOneSlaveRoomFragment fragment, long roomId) {
        this.fragment = fragment;
        this.roomId = roomId;
    }

    @Override
    public void accept(Bundle bundle) {
        int unsetValue = OutertubeViolationDialog.UNSET_VALUE;
        // If the key is absent, reason is null. In the type-3 branch reason.getClass() then throws
        // a NullPointerException; the other branches pass the value on as is.
        String reason = bundle.getString("REASON_FOR_VIOLATION");
        // getInt returns 0 for a missing key, which matches no branch, so the call then does
        // nothing.
        int penaltyType = bundle.getInt("PENALTY_TYPE");
        VideoCallOneSlaveRoomFragment fragment = this.fragment;
        if (penaltyType != 1) {
            if (penaltyType != 2) {
                // Copied to a local that the type-3 and type-5 confirm actions capture. The room
                // being acted on comes from the current RoomInfo, not from this value.
                long roomId = this.roomId;
                if (penaltyType != 3) {
                    if (penaltyType != 4) {
                        if (penaltyType == 5) {
                            // Read before the dialog opens, so the confirm action uses the value
                            // from the bundle that triggered it.
                            int penaltyTime = bundle.getInt("PENALTY_TIME");
                            ((VideoRoomPresenter) fragment.getMvpPresenter()).model.getClass();
                            // The model.getClass() just before this throws if the presenter's
                            // model is null; the RoomInfo itself comes from the static
                            // RoomApiClient.
                            RoomInfo info = RoomApiClient.currentRoomInfo();
                            if (info != null) {
                                // On confirm, the screenshot is taken before RoomHelper is reset.
                                // The request then carries the penalty time, the current room id,
                                // the reason, that screenshot and the stored roomId.
                                fragment.getDialogManager().showOkCancelDialog(fragment.getString(R.string.outer_block_anchor), true, (ActionTask) () -> {
                                    String screenshot = fragment.saveScreenshot();
                                    RoomHelper.getInstance().reset();
                                    fragment.getMvpPresenter().sendMicroRequestWithTarget(penaltyTime, info.getRoomId(), reason, screenshot, roomId);
                                });
                                return;
                            }
                        }
                    } else {
                        ((VideoRoomPresenter) fragment.getMvpPresenter()).model.getClass();
                        RoomInfo info = RoomApiClient.currentRoomInfo();
                        if (info != null) {
                            // Type 4: confirming calls requestRoomStatus with the current room id
                            // and the reason.
                            fragment.getDialogManager().showOkCancelDialog(fragment.getString(R.string.outer_kick_out_anchor), true, (ActionTask) () -> ((VideoRoomPresenter) fragment.getMvpPresenter()).requestRoomStatus(info.getRoomId(), reason));
                            return;
                        }
                    }
                } else {
                    reason.getClass();
                    // The view model is created lazily and kept on the fragment, so repeated
                    // type-3 results reuse one instance. The confirm action still checks the field
                    // for null when it runs.
                    if (fragment.roomViewModel == null) {
                        fragment.roomViewModel = new RoomOperateViewModel();
                    }
                    ((VideoRoomPresenter) fragment.getMvpPresenter()).model.getClass();
                    // Here the RoomInfo is only tested for presence. The reset itself uses the
                    // stored roomId and the fragment's roomType.
                    if (RoomApiClient.currentRoomInfo() != null) {
                        fragment.getDialogManager().showOkCancelDialog(fragment.getString(R.string.outer_reset_anchor_avatar), true, (ActionTask) () -> {
                            // The confirmation closes, then the avatar is reset with the reason.
                            fragment.getDialogManager().dismissDialog();
                            RoomOperateViewModel viewModel = fragment.roomViewModel;
                            if (viewModel != null) {
                                viewModel.resetAvatarWithReason(roomId, fragment.roomType, reason, () -> {
                                    // Once the avatar is reset, the loading dialog closes.
                                    fragment.dismissDialog();
                                    return Unit.INSTANCE;
                                });
                            }
                        });
                        return;
                    }
                }
            } else {
                // Maps PENALTY_TIME codes to showBlockAnchorDialog arguments: 1 gives (1, 0), 2
                // gives (3, 0), 3 gives (7, 0), 4 gives (-1, 0) and 5 gives (0, 3). Any other
                // code, including a missing key read as 0, shows nothing.
                int penaltyTime = bundle.getInt("PENALTY_TIME");
                if (penaltyTime == 1) {
                    fragment.showBlockAnchorDialog(1, 0, reason);
                    return;
                }
                if (penaltyTime == 2) {
                    fragment.showBlockAnchorDialog(3, 0, reason);
                    return;
                }
                if (penaltyTime == 3) {
                    fragment.showBlockAnchorDialog(7, 0, reason);
                    return;
                }
                if (penaltyTime == 4) {
                    fragment.showBlockAnchorDialog(-1, 0, reason);
                    return;
                }
                if (penaltyTime == 5) {
                    fragment.showBlockAnchorDialog(0, 3, reason);
                    return;
                }
            }
        } else {
            ((VideoRoomPresenter) fragment.getMvpPresenter()).model.getClass();
            // Type 1 needs a current RoomInfo; confirming calls submitRoomAction with its room id
            // and the reason.
            RoomInfo info = RoomApiClient.currentRoomInfo();
            if (info != null) {
                fragment.getDialogManager().showOkCancelDialog(fragment.getString(R.string.outer_warn_anchor), true, (ActionTask) () -> ((VideoRoomPresenter) fragment.getMvpPresenter()).submitRoomAction(info.getRoomId(), reason));
                return;
            }
        }
    }

    @Override
    public void onClick() {
        // Uses the same stored roomId that accept uses.
        this.fragment.showUserInfoDialog(this.roomId);
    }
}
