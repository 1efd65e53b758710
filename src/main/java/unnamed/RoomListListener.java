/*
 * MVP view callbacks for room, gift and member list updates; each defaults to a no-op, so
 * implementers override only those they need.
 */
package unnamed;

import java.util.List;

public interface RoomListListener extends MvpView {

    default void onGiftsLoaded(List gifts) {
    }

    default void onMembersLoaded(List members) {
    }

    default void onRoomUnavailable() {
    }

    default void onRoomUpdated(long id, String name, boolean lockFlag) {
    }

    default void onListLoaded(List roomList) {
    }

    default void onItemsAdded(List addedItems) {}

    default void onItemsRemoved(List removedItems) {}

}
