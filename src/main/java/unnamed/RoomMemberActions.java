package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView;

/**
 * What the room screen's panels reach it through: the online list and the link-mode gift rank open
 * a member's card or the gift panel on it, the entry banner plays an entering member's car on its
 * gift effect layer, and the game timer reads its presenter.
 */
public final class RoomMemberActions implements ComingMsgListener {
    public final BaseRoomDetailFragment fragment;

    public RoomMemberActions(BaseRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    /** The empty gift rank's button: the gift panel opens on the room owner, as the bottom bar's gift button does. */
    public void openDirectRoom() {
        fragment.sendRoomOwnerToast("ms_gift_rank", false);
    }

    /**
     * The car plays on the gift effect layer of the screen's lazy gift view; with no such view (the
     * screen has none, or its view is gone) nothing plays.
     */
    @Override
    public void playCarEffect(int type, String url, String nickName, String avatar, boolean customCar) {
        GiftLazyView lazyView = fragment.getGiftLazyView();
        if (lazyView == null) {
            return;
        }
        for (int i = 0; i < lazyView.getChildCount(); i++) {
            View child = lazyView.getChildAt(i);
            if (child instanceof GiftEffectsView) {
                ((GiftEffectsView) child).drawCustomSvgaEffect(url, 0, type, null, false, null, null);
                return;
            }
        }
    }
}
