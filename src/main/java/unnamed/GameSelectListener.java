package unnamed;

import com.pelridor.xchat_core.bean.RoomGameInfo;

/**
 * Hears the game picked in the room's game panel (RoomGameDialog), once it may be opened.
 */
public interface GameSelectListener {
    void onGameInfo(RoomGameInfo game);
}
