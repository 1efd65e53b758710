package unnamed;

import android.os.Bundle;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment;
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;

/**
 * fragment is cast to a different fragment type in each callback, so each callback must only be
 * used with the fragment it expects.
 */
public final class RoomCallbacks implements RoomActionTask2 , ListenerHolder, BundleCallback {

    /**
     * roomId is used only by the callbacks that read it; the no-argument constructor leaves it 0.
     */
    public long roomId;
    public Object fragment;

    public RoomCallbacks() {
    }

    public RoomCallbacks(BaseRoomDetailFragment baseRoomDetailFragment, long j) {
        this.fragment = baseRoomDetailFragment;
        this.roomId = j;
    }

    @Override
    public final void onRoomQuit() {
        LogUtil.i("room_log-->IM", "exit room -- onCheckPaidLiveRoomTicketsState ROOM_QUIT");
        ((VideoCallOneSlaveRoomFragment) this.fragment).exitRoom(10, true);
    }

    @Override
    public final void onOptionSelected(int i) {
        VideoCallOneSlaveRoomFragment videoCallOneSlaveRoomFragment = (VideoCallOneSlaveRoomFragment) this.fragment;
        videoCallOneSlaveRoomFragment.getDialogManager().dismissDialog();
        // The dialog is dismissed first, then the selected option is sent with the room id.
        videoCallOneSlaveRoomFragment.getMvpPresenter().requestMicQueue(i, this.roomId);
    }

    @Override
    public final void accept(Bundle bundle) {
        int intValue;
        Bundle bundle2 = bundle;
        final VideoRoomSlaveMultiDetailFragment videoRoomSlaveMultiDetailFragment = (VideoRoomSlaveMultiDetailFragment) this.fragment;
        int i = OutertubeViolationDialog.UNSET_VALUE;
        String string = bundle2.getString("REASON_FOR_VIOLATION");
        int i2 = bundle2.getInt("PENALTY_TYPE");
        // Penalty type 1 is a warning; types 2 to 5 are handled by the switch, and any other value
        // does nothing.
        if (i2 != 1) {
            RoomInfo roomInfoCurrent;
            String finalStr;
            switch (i2) {
                case 2:
                    intValue = bundle2.getInt("PENALTY_TIME");
                    // PENALTY_TIME 1 to 4 maps to 1, 3 or 7 days, or -1, with a second argument of
                    // 0; 5 passes 0 and 3; any other value shows nothing.
                    if (intValue == 1) {
                        videoRoomSlaveMultiDetailFragment.showBlockAnchorDialog(1, 0, string);
                    } else if (intValue == 2) {
                        videoRoomSlaveMultiDetailFragment.showBlockAnchorDialog(3, 0, string);
                    } else if (intValue == 3) {
                        videoRoomSlaveMultiDetailFragment.showBlockAnchorDialog(7, 0, string);
                    } else if (intValue == 4) {
                        videoRoomSlaveMultiDetailFragment.showBlockAnchorDialog(-1, 0, string);
                    } else if (intValue == 5) {
                        videoRoomSlaveMultiDetailFragment.showBlockAnchorDialog(0, 3, string);
                    }
                    break;

                case 3:
                    final long j = this.roomId;
                    // The view model is created lazily so this dialog path always has one.
                    if (videoRoomSlaveMultiDetailFragment.roomViewModel == null) {
                        videoRoomSlaveMultiDetailFragment.roomViewModel = new RoomOperateViewModel();
                    }
                    RoomApiClient iMRoomMessageManager = ((VideoRoomPresenter) videoRoomSlaveMultiDetailFragment.getMvpPresenter()).model;
                    iMRoomMessageManager.getClass();
                    roomInfoCurrent = RoomApiClient.currentRoomInfo();
                    // With no current room, no confirmation is shown and the penalty is dropped.
                    if (roomInfoCurrent != null) {
                        finalStr = string;
                        videoRoomSlaveMultiDetailFragment.getDialogManager().showConfirmDialog(videoRoomSlaveMultiDetailFragment.getString(R.string.outer_block_anchor), true, new RoomActionTask(videoRoomSlaveMultiDetailFragment, j, finalStr, 12));
                        break;
                    }
                    break;
                case 4:
                    ((VideoRoomPresenter) videoRoomSlaveMultiDetailFragment.getMvpPresenter()).model.getClass();
                    roomInfoCurrent = RoomApiClient.currentRoomInfo();
                    if (roomInfoCurrent != null) {
                        String finalStr2 = string;
                        final long kickRoomId = roomInfoCurrent.getRoomId();
                        // The final argument 0 picks the kick-out action, while the warning path
                        // below passes 1.
                        videoRoomSlaveMultiDetailFragment.getDialogManager().showConfirmDialog(videoRoomSlaveMultiDetailFragment.getString(R.string.outer_kick_out_anchor), true, (ActionTask) () -> videoRoomSlaveMultiDetailFragment.getMvpPresenter().requestRoomStatus(kickRoomId, finalStr2));
                        break;
                    }
                    break;
                case 5:
                    final long j2 = this.roomId;
                    intValue = bundle2.getInt("PENALTY_TIME");
                    ((VideoRoomPresenter) videoRoomSlaveMultiDetailFragment.getMvpPresenter()).model.getClass();
                    roomInfoCurrent = RoomApiClient.currentRoomInfo();
                    if (roomInfoCurrent != null) {
                        final String finalStr3 = string;
                        // The values are copied into finals so the confirm action captures them.
                        final int finalIntValue = intValue;
                        final RoomInfo finalRoomInfo = roomInfoCurrent;
                        videoRoomSlaveMultiDetailFragment.getDialogManager().showConfirmDialog(videoRoomSlaveMultiDetailFragment.getString(R.string.outer_block_anchor), true, (ActionTask) () -> {
                            // The screenshot is saved before the helper is reset, then sent with
                            // the request.
                            String screenshot = videoRoomSlaveMultiDetailFragment.saveScreenshot();
                            videoRoomSlaveMultiDetailFragment.getRoomHelper().reset();
                            videoRoomSlaveMultiDetailFragment.getMvpPresenter().sendMicroRequestWithTarget(finalIntValue, finalRoomInfo.getRoomId(), finalStr3, screenshot, j2);
                        });
                    }
                    break;
            }
        } else {
            VideoRoomPresenter videoRoomPresenter2 = (VideoRoomPresenter) videoRoomSlaveMultiDetailFragment.getMvpPresenter();
            videoRoomPresenter2.model.getClass();
            RoomInfo roomInfoCurrent = RoomApiClient.currentRoomInfo();
            if (roomInfoCurrent != null) {
                videoRoomSlaveMultiDetailFragment.getDialogManager().showConfirmDialog(videoRoomSlaveMultiDetailFragment.getString(R.string.outer_warn_anchor), true, (ActionTask) () -> videoRoomSlaveMultiDetailFragment.getMvpPresenter().submitRoomAction(roomInfoCurrent.getRoomId(), string));
            }
        }
    }

    @Override
    public final void onCloseRoom() {
        long j = this.roomId;
        AudioRoomDetailFragment audioRoomDetailFragment = (AudioRoomDetailFragment) this.fragment;
        // The singer request is sent first, then the member dialog is dismissed.
        audioRoomDetailFragment.getMvpPresenter().requestStartSinger(j);
        audioRoomDetailFragment.singerMemberDialog.dismiss();
    }
}
