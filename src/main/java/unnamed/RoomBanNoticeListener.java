/*
 * Handles a click tied to a room ban notice. It logs the notice, makes the fragment leave the room
 * using ids read from the RoomEvent, and then asks the fragment's presenter to refresh.
 */
package unnamed;

import android.view.View;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment;
import com.pelridor.xchat_core.manager.log.RoomEvent;

public final class RoomBanNoticeListener implements View.OnClickListener {
    public final VideoRoomDetailFragment fragment;
    public final RoomEvent event;

    public RoomBanNoticeListener(VideoRoomDetailFragment videoRoomDetailFragment, RoomEvent roomEvent) {
        this.fragment = videoRoomDetailFragment;
        this.event = roomEvent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LogUtil.i("room_log-->IM", "收到封禁主播通知");
        VideoRoomDetailFragment videoRoomDetailFragment = this.fragment;
        // For example, a room id of "8801" becomes 8801L and an account of "guest" becomes 0L. The
        // third argument is always an empty string, and the live record id is passed as is.
        RoomEvent roomEvent = this.event;
        // Ids that are not numeric are passed as 0
        videoRoomDetailFragment.exitWithoutCall(NumericStrings.isNumeric(roomEvent.getRoomId()) ? Long.parseLong(roomEvent.getRoomId()) : 0L, NumericStrings.isNumeric(roomEvent.getAccount()) ? Long.parseLong(roomEvent.getAccount()) : 0L, "", roomEvent.getLiveRecordId());
        videoRoomDetailFragment.getMvpPresenter().refresh();
    }
}
