package unnamed;

import com.pelridor.xchat_core.gift.GiftInfo;

import java.util.List;

/**
 * The room's side of the gift panel and the gift cards (the room fragment's RoomGiftCallback): sending the
 * chosen gift, and a tap on the receiver's avatar.
 */
public interface GiftPanelListener {

    /**
     * Sends count of the gift to targetUid, or to the uids of the list when it is given, as one step of the combo
     * (id, index, total); the listener hears the result.
     */
    void sendGift(GiftInfo giftInfo, List list, long targetUid, int count, long comboId, long comboIndex,
            long comboTotal, GiftActionListener listener);

    /** The receiver's avatar was tapped: show that user. */
    void dispatchRoomId(long uid);

    /** The panel sent the user to another page (recharge, a gift's web page); the room may ignore it. */
    default void onJumpOut() {
    }
}
