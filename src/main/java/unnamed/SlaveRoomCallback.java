/*
 * Reacts to a room quit signal by logging it and making the slave detail fragment exit the room
 * with the value 10.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;

public final class SlaveRoomCallback implements ListenerHolder {
    public final VideoRoomSlaveDetailFragment fragment;

    public SlaveRoomCallback(VideoRoomSlaveDetailFragment videoRoomSlaveDetailFragment) {
        this.fragment = videoRoomSlaveDetailFragment;
    }

    @Override
    public void onRoomQuit() {
        LogUtil.i("room_log-->IM", "exit room -- checkFeeRoomStatus : onExitRoom");
        this.fragment.exitRoom(10);
    }
}
