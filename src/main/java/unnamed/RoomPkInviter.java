/*
 * Sends a PK invite from a video room fragment. showPkPreparedDialog creates the prepared-start
 * dialog and stores it on the fragment; invitePkRoom later dismisses that stored dialog, asks the
 * server to invite the chosen room, and reports the result to the presenter's view. The fragment's
 * pkPreparedStartDialog field is the state both methods share, and when it is null invitePkRoom
 * skips the dismiss step.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;
import com.caltevio.mobile.room.dialog.pk.PkPreparedStartDialog;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.room.presenter.video.VideoRoomView;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.Map;

public final class RoomPkInviter {

    public final VideoRoomMasterDetailFragment fragment;

    public RoomPkInviter(VideoRoomMasterDetailFragment videoRoomMasterDetailFragment) {
        this.fragment = videoRoomMasterDetailFragment;
    }

    public void invitePkRoom(HomeRoom homeRoom) {
        VideoRoomMasterDetailFragment videoRoomMasterDetailFragment = this.fragment;
        // The invite panel is hidden before any check, so it closes even when no invite is sent.
        // (The panel is the host's prepared-start dialog, from which the invite was picked.)
        PkPreparedStartDialog invitePanel = videoRoomMasterDetailFragment.pkPreparedStartDialog;
        if (invitePanel != null) {
            invitePanel.dismiss();
        }
        RoomPresenter roomPresenter = videoRoomMasterDetailFragment.getMvpPresenter();
        BaseMvpModel baseMvpModel = roomPresenter.model;
        // The callback reads the MVP view again when the result comes back and does nothing if it
        // is null; on success it dismisses the view's dialog and opens the invited room, and on
        // failure it dismisses the dialog and shows the returned message.
        OnRetrofitCallback<Object> roomCallback = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                VideoRoomView view = (VideoRoomView) roomPresenter.getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.showRoom(homeRoom);
                }
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = (VideoRoomView) roomPresenter.getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }
        };
        // getClass() throws NullPointerException here when the presenter has no model, before any
        // request is built.
        baseMvpModel.getClass();
        RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
        // With no current room there is no roomId to send, so the method returns with the panel
        // already dismissed and no callback ever called.
        if (roomInfo == null) {
            return;
        }
        Map<String, String> defaultParams = baseMvpModel.getDefaultParams();
        defaultParams.getClass();
        // Both ids are added as strings on top of the model's default parameters: roomId is the
        // current room and inviteRoomId is the room being invited.
        defaultParams.put("roomId", String.valueOf(roomInfo.getRoomId()));
        defaultParams.put("inviteRoomId", String.valueOf(homeRoom.getRoomId()));
        RoomApiClient.roomService().invitePk(defaultParams).enqueue(roomCallback);
    }

    public void showPkPreparedDialog() {
        PkPreparedStartDialog pkPreparedStartDialog = new PkPreparedStartDialog();
        VideoRoomMasterDetailFragment videoRoomMasterDetailFragment = this.fragment;
        // The fragment keeps a reference to the dialog and passes its invite holder before
        // showing it.
        videoRoomMasterDetailFragment.pkPreparedStartDialog = pkPreparedStartDialog;
        pkPreparedStartDialog.setRoomHolder(videoRoomMasterDetailFragment.pkInviteListener);
        videoRoomMasterDetailFragment.showDialogFragment(pkPreparedStartDialog);
    }
}
