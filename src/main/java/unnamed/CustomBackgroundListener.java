package unnamed;

import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo;
import com.pelridor.xchat_core.room.bean.RoomMicStyleBean;
import com.pelridor.xchat_core.room.bean.background.CustomBackgroundInfo;

import java.util.List;

/**
 * Background list callbacks; each has an empty default, so implementers override only what they
 * need.
 */
public interface CustomBackgroundListener extends IMvpBaseView {
    default void handlerLoadMicBgListResult(List<RoomMicStyleBean> list) {}
    default void handlerLoadRoomBackgroundListResult(List<ChatSelectBackgroundInfo> list) {};
    default void onCustomBackgroundSelected(CustomBackgroundInfo info) {};

    /** Closes the screen's progress dialog (the custom background requests close it when they answer). */
    void dismissDialog();

    /** Closes the screen (the custom background page closes when its data is missing or saved). */
    void finish();
    }
