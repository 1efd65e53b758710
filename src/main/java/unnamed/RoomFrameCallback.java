/*
 * Acts as a Kotlin Function1 callback for RoomFrameActivity, with kind choosing one of three
 * actions. Kind 0 takes a Boolean face-check outcome, while kind 1 and any other kind ignore their
 * argument and work on the current room's RTC channel; every branch returns Unit.
 */
package unnamed;

import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomFrameCallback implements Function1<Object, Unit> {
    public final int kind;
    public final RoomFrameActivity activity;

    public RoomFrameCallback(RoomFrameActivity roomFrameActivity, int kind) {
        this.kind = kind;
        this.activity = roomFrameActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The argument must be a Boolean; true logs a Firebase event and posts event code
                // 130 on the chat room event observable, while false clears pendingFaceCheck and
                // tells a master video detail fragment that the check passed.
                if (((Boolean) obj).booleanValue()) {
                    int i4 = RoomFrameActivity.ALL;
                    FirebaseStatisticManager.onFirebaseEvent("exit_by_can_not_check_face");
                    RoomEventNotifier.notifyEvent(130, IMNetEaseManager.get().getChatRoomEventObservable());
                } else {
                    this.activity.pendingFaceCheck = null;
                    BaseRoomDetailFragment baseRoomDetailFragment = this.activity.detailFragment;
                    if (baseRoomDetailFragment instanceof VideoRoomMasterDetailFragment) {
                        ((VideoRoomMasterDetailFragment) baseRoomDetailFragment).onFaceCheckPassed();
                    }
                }
                return unit;
            case 1:
                int i5 = RoomFrameActivity.ALL;
                this.activity.getMvpPresenter().getRoomModel();
                RoomInfo currentRoomInfo2 = RoomApiClient.currentRoomInfo();
                // Outside a room nothing happens; inside one, the Tencent-to-Agora flag is set
                // before the old channel is left, then the video channel is reset to 0 and the
                // Agora engine joins with the current user id and the room's Agora key.
                if (currentRoomInfo2 != null) {
                    AvRoomDataManager.get().setFromTencentChannelToAgora(true);
                    RtcEngineManager.get().leaveChannel();
                    currentRoomInfo2.setVideoChannel(0);
                    RtcEngineManager.getAgoraRtcEngine()
                            .joinChannel(this.activity.getMvpPresenter().getCurrentUserId(), currentRoomInfo2.getAgoraKey(), currentRoomInfo2);
                }
                return unit;
            default:
                int i6 = RoomFrameActivity.ALL;
                this.activity.getMvpPresenter().getRoomModel();
                // Clears the Tencent-to-Agora flag and leaves the channel, again only when a room
                // is current.
                if (RoomApiClient.currentRoomInfo() != null) {
                    AvRoomDataManager.get().setFromTencentChannelToAgora(false);
                    RtcEngineManager.get().leaveChannel();
                }
                return unit;
        }
    }
}
