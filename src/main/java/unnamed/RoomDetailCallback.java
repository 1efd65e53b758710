/*
 * Kotlin Function1 that sends a callback to a BaseRoomDetailFragment according to the mode fixed
 * at construction. Mode 0 calls minimizeGameView, 2 calls initViews, and 3 opens a
 * GiftSelectorDialog that uses the fragment's giftSelectorListener. Mode 1 handles a RoomGameInfo,
 * and every other mode handles a Long. Every branch returns null.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.pelridor.xchat_core.bean.RoomGameInfo;

import kotlin.jvm.functions.Function1;

public final class RoomDetailCallback implements Function1 {
    public final int mode;
    public final BaseRoomDetailFragment fragment;

    public RoomDetailCallback(BaseRoomDetailFragment baseRoomDetailFragment, int i) {
        this.mode = i;
        this.fragment = baseRoomDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        BaseRoomDetailFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.minimizeGameView();
                return null;
            case 1:
                // An argument that is not a RoomGameInfo, including null, is ignored. Otherwise
                // the icon id and icon are set before jumping with the game's jump URL.
                if (obj instanceof RoomGameInfo) {
                    RoomGameInfo roomGameInfo = (RoomGameInfo) obj;
                    String gameBanner = roomGameInfo.getIcon();
                    fragment.setGameIcon(roomGameInfo.getIconId(), gameBanner);
                    fragment.jumpToTarget(roomGameInfo, roomGameInfo.getJumpUrl());
                }
                return null;
            case 2:
                fragment.initViews();
                return null;
            case 3:
                // A new dialog is built on each call, using the fragment's context, which
                // requireContext demands be attached.
                GiftSelectorDialog giftSelectorDialog = new GiftSelectorDialog(fragment.requireContext(), fragment.giftSelectorListener);
                giftSelectorDialog.show();
                return null;
            default:
                // Anything but a Long is ignored, so mode 4 invoked with null does nothing.
                if (obj instanceof Long) {
                    fragment.showUserInfo((Long) obj);
                }
                return null;
        }
    }
}
