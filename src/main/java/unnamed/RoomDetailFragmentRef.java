/*
 * Because this final class has only a constructor, it compiles only if RoomDetailListener leaves
 * no abstract method to implement.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;

/* 只持有 fragment 引用，不含业务逻辑 */
public final class RoomDetailFragmentRef implements RoomDetailListener {
    public final BaseRoomDetailFragment fragment;

    public RoomDetailFragmentRef(BaseRoomDetailFragment baseRoomDetailFragment) {
        this.fragment = baseRoomDetailFragment;
    }
}
