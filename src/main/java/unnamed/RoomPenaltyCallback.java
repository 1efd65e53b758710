/*
 * Acts on a penalty for the viewed room, and onRoomQuit leaves the room through exitRoom(10).
 * accept reads the reason and a penalty type from the bundle. Types 1, 3, 4 and 5 need current
 * room info and a confirmation, then call the fragment's presenter, its view model or the room
 * API. Type 2 calls blockAnchor at once. Any other type, including the 0 read from a missing key,
 * does nothing.
 */
package unnamed;

import android.os.Bundle;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import kotlin.Unit;

public final class RoomPenaltyCallback implements ListenerHolder, BundleCallback {

    public final VideoRoomSlaveDetailFragment fragment;
    public final long roomId;

    public RoomPenaltyCallback(VideoRoomSlaveDetailFragment videoRoomSlaveDetailFragment, long roomId) {
        this.fragment = videoRoomSlaveDetailFragment;
        this.roomId = roomId;
    }

    @Override
    public void onRoomQuit() {
        LogUtil.i("room_log-->IM", "exit room -- onCheckPaidLiveRoomTicketsState ROOM_QUIT");
        this.fragment.exitRoom(10);
    }

    @Override
    public void accept(Bundle bundle) {
        int unsetValue = OutertubeViolationDialog.UNSET_VALUE;
        String string = bundle.getString("REASON_FOR_VIOLATION");
        int penaltyType = bundle.getInt("PENALTY_TYPE");
        VideoRoomSlaveDetailFragment videoRoomSlaveDetailFragment = this.fragment;
        if (penaltyType != 1) {
            if (penaltyType != 2) {
                if (penaltyType != 3) {
                    if (penaltyType != 4) {
                        if (penaltyType == 5) {
                            int penaltyTime = bundle.getInt("PENALTY_TIME");
                            // Room info is read here, not on confirmation, so the ban uses the
                            // room that was current when the bundle arrived; the roomId field goes
                            // in as forbidUser's third argument.
                            RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
                            if (roomInfo != null) {
                                videoRoomSlaveDetailFragment.getDialogManager().showOkCancelDialog(videoRoomSlaveDetailFragment.getString(R.string.outer_block_anchor), true, (ActionTask) () -> {
                                    // Type 5 bans the account: the user is blocked in this room for the chosen
                                    // time with the reason; the server's answer shows once the progress closes.
                                    videoRoomSlaveDetailFragment.getDialogManager().showProgressDialog();
                                    new RoomApiClient().forbidUser(roomInfo.getRoomId(), penaltyTime, this.roomId, string, new OnRetrofitCallback<Object>() {
                                        @Override
                                        public void onSuccess(Object response, String message) {
                                            videoRoomSlaveDetailFragment.getDialogManager().dismissDialog();
                                            ToastUtils.showToast(0, message);
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            videoRoomSlaveDetailFragment.getDialogManager().dismissDialog();
                                            ToastUtils.showToast(0, message);
                                        }
                                    });
                                });
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Type 4 confirms first, then passes the room's id and the reason to the
                    // presenter's requestRoomStatus.
                    RoomInfo roomInfo2 = RoomApiClient.getCurrentRoomInfo();
                    if (roomInfo2 != null) {
                        videoRoomSlaveDetailFragment.getDialogManager().showOkCancelDialog(videoRoomSlaveDetailFragment.getString(R.string.outer_kick_out_anchor), true, (ActionTask) () -> ((VideoRoomPresenter) videoRoomSlaveDetailFragment.getMvpPresenter()).requestRoomStatus(roomInfo2.getRoomId(), string));
                        return;
                    }
                    return;
                }
                // The view model is created before the dialog because the confirm action calls
                // resetAvatarWithReason on it.
                if (videoRoomSlaveDetailFragment.roomEventViewModel == null) {
                    videoRoomSlaveDetailFragment.roomEventViewModel = new RoomOperateViewModel();
                }
                if (RoomApiClient.getCurrentRoomInfo() != null) {
                    videoRoomSlaveDetailFragment.getDialogManager().showOkCancelDialog(videoRoomSlaveDetailFragment.getString(R.string.outer_reset_anchor_avatar), true, (ActionTask) () -> {
                        // The confirmation closes, then the avatar is reset with the reason.
                        videoRoomSlaveDetailFragment.getDialogManager().dismissDialog();
                        // The reset uses the roomId field and the fragment's roomType, and its
                        // completion callback dismisses the fragment's dialog.
                        videoRoomSlaveDetailFragment.roomEventViewModel.resetAvatarWithReason(this.roomId, videoRoomSlaveDetailFragment.roomType, string, () -> {
                            videoRoomSlaveDetailFragment.dismissDialog();
                            return Unit.INSTANCE;
                        });
                    });
                    return;
                }
                return;
            }
            // Type 2 needs neither confirmation nor room info. PENALTY_TIME maps to blockAnchor's
            // first two arguments: 1 to (1, 0), 2 to (3, 0), 3 to (7, 0), 4 to (-1, 0) and 5 to
            // (0, 3). Any other time, including 0 from a missing key, does nothing.
            int penaltyTime = bundle.getInt("PENALTY_TIME");
            if (penaltyTime == 1) {
                videoRoomSlaveDetailFragment.blockAnchor(1, 0, string);
                return;
            }
            if (penaltyTime == 2) {
                videoRoomSlaveDetailFragment.blockAnchor(3, 0, string);
                return;
            } else if (penaltyTime == 3) {
                videoRoomSlaveDetailFragment.blockAnchor(7, 0, string);
                return;
            } else if (penaltyTime == 4) {
                videoRoomSlaveDetailFragment.blockAnchor(-1, 0, string);
                return;
            } else {
                if (penaltyTime != 5) {
                    return;
                }
                videoRoomSlaveDetailFragment.blockAnchor(0, 3, string);
                return;
            }
        }
        // Type 1 confirms first, then passes the room's id and the reason to submitRoomAction.
        RoomInfo roomInfo4 = RoomApiClient.getCurrentRoomInfo();
        if (roomInfo4 != null) {
            videoRoomSlaveDetailFragment.getDialogManager().showOkCancelDialog(videoRoomSlaveDetailFragment.getString(R.string.outer_warn_anchor), true, (ActionTask) () -> ((VideoRoomPresenter) videoRoomSlaveDetailFragment.getMvpPresenter()).submitRoomAction(roomInfo4.getRoomId(), string));
        }
    }
}
