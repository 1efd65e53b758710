/*
 * Game selection callback that first passes the chosen game's icon id and icon string to the room
 * detail fragment, then has the fragment jump using the same game info and its jump URL.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.pelridor.xchat_core.bean.RoomGameInfo;

public final class GameInfoCallback implements GameSelectListener {
    public final BaseRoomDetailFragment fragment;

    @Override
    public void onGameInfo(RoomGameInfo roomGameInfo) {
        String icon = roomGameInfo.getIcon();
        int iconId = roomGameInfo.getIconId();
        BaseRoomDetailFragment roomFragment = fragment;
        roomFragment.setGameIcon(iconId, icon);
        roomFragment.jumpToTarget(roomGameInfo, roomGameInfo.getJumpUrl());
    }

    public GameInfoCallback(BaseRoomDetailFragment baseRoomDetailFragment) {
        fragment = baseRoomDetailFragment;
    }
}
