/*
 * Click listener that passes its recommended room to the adapter's onRoomClick callback, read when
 * the click happens rather than when the listener is built.
 */
package unnamed;

import android.view.View;

import com.pelridor.xchat_core.home.ItemRecommendRoom;

/**
 * @ClassName RecommendRoomClickListener
 */
public final class RecommendRoomClickListener implements View.OnClickListener {
    public final ItemRecommendRoom room;
    public final RoomRecommendAdapter listener;

    public RecommendRoomClickListener(RoomRecommendAdapter listener, ItemRecommendRoom room) {
        this.listener = listener;
        this.room = room;

    }

    @Override
    public final void onClick(View view) {
        this.listener.onRoomClick.invoke(this.room);
    }
}
