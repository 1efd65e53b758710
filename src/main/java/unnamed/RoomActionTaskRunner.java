/*
 * ActionTask that acts on a video-call room fragment for a captured room and string tag. Both
 * types first dismiss the fragment's dialog when a DialogManager exists. Type 0 then asks the
 * VideoRoomPresenter to enter the room, and any other type asks it to request room authorization.
 * Each request passes the room id and the tag.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiSlaveRoomFragment;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public final class RoomActionTaskRunner implements ActionTask {
    public final int type;
    public final VideoCallMultiSlaveRoomFragment fragment;
    public final RoomInfo roomInfo;
    public final String tag;

    public RoomActionTaskRunner(VideoCallMultiSlaveRoomFragment videoCallMultiSlaveRoomFragment, RoomInfo roomInfo, String str, int i) {
        this.type = i;
        this.fragment = videoCallMultiSlaveRoomFragment;
        this.roomInfo = roomInfo;
        this.tag = str;
    }

    @Override
    public final void execute() {
        int i = this.type;
        String str = this.tag;
        RoomInfo roomInfo = this.roomInfo;
        VideoCallMultiSlaveRoomFragment videoCallMultiSlaveRoomFragment = this.fragment;
        switch (i) {
            case 0: {
                DialogManager dialogManager = videoCallMultiSlaveRoomFragment.getDialogManager();
                // Either getter may return null, and in that case this step is skipped and the
                // next one still runs.
                if (dialogManager != null) {
                    dialogManager.dismissDialog();
                }
                VideoRoomPresenter mvpPresenter = videoCallMultiSlaveRoomFragment.getMvpPresenter();
                if (mvpPresenter != null) {
                    // roomInfo is dereferenced only when a presenter exists, so it must be
                    // non-null at that point.
                    mvpPresenter.enterRoom(roomInfo.getRoomId(), str);
                }
                return;
            }
            // Any nonzero type takes this branch, not only 1.
            default: {
                DialogManager dialogManager = videoCallMultiSlaveRoomFragment.getDialogManager();
                if (dialogManager != null) {
                    dialogManager.dismissDialog();
                }
                VideoRoomPresenter mvpPresenter = videoCallMultiSlaveRoomFragment.getMvpPresenter();
                if (mvpPresenter != null) {
                    mvpPresenter.requestRoomAuth(roomInfo.getRoomId(), str);
                }
                return;
            }
        }
    }
}
