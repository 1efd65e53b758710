/*
 * Moves the user to the room named by roomId when the view is clicked, passing the seat index and
 * the avatar from the gift info to AvRoomDataManager.skipRoom.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import kotlin.text.StringsKt;

public final class RoomJumpClickListener implements View.OnClickListener {
    public final String roomId;
    public final int seatIndex;
    public final GiftReceiveInfo giftInfo;

    public RoomJumpClickListener(String roomId, int seatIndex, GiftReceiveInfo giftInfo) {
        this.roomId = roomId;
        this.seatIndex = seatIndex;
        this.giftInfo = giftInfo;
    }

    @Override
    public final void onClick(View view) {
        // reads GiftEffectsView's static state before switching rooms
        final int DEFAULT_FLAG = GiftEffectsView.DEFAULT_FLAG;
        AvRoomDataManager manager = AvRoomDataManager.get();
        // A room id that isn't a valid long, such as "abc", gives null here and is sent as room 0.
        Long room_id = StringsKt.toLongOrNull(roomId);
        manager.skipRoom(room_id != null ? room_id : 0L, seatIndex, giftInfo.getAvatar());
    }
}
