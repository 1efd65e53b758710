package unnamed;

import com.caltevio.mobile.room.model.RoomApi;

/** Sends a room's gifts for the room dialogs that buy a place with one (GuardBecomeTopDialog). */
public final class GiftModel {
    public GiftModel(int unused) {
    }

    /**
     * Sends count of the gift giftId to the owner of the room roomUid, as one combo comboId; the
     * callback hears the outcome. The fifth argument is unused.
     */
    public void sendGift(int giftId, long roomUid, int count, long comboId, long unused, CallbackWrapper callback) {
        new RoomApi().sendGift(giftId, roomUid, count, comboId, 1, 1, 1, roomUid, callback);
    }
}
