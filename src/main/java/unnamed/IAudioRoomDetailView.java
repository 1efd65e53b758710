package unnamed;

import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;

import java.util.List;

/**
 * The view of the audio room (AudioRoomDetailPresenter): the room's events (RoomView),
 * the mic applications and the rooms to go on to. Each callback does nothing unless the screen
 * shows it.
 */
public interface IAudioRoomDetailView extends RoomView {
    void toast(String message);

    void dismissDialog();

    default void onMicroApplyListLoaded(RoomMicroApplyInfo info) {
    }

    default void onRoomListLoaded(List<HomeRoom> rooms) {
    }
}
