package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.redpackage.BaseLuckyBagFragment;

/**
 * The send button of the world lucky bag page (WorldLuckyBagFragment): the coins picked go out as a world lucky bag
 * from the current room (no count is picked on this page); see {@link RoomLuckyBagSendClickListener}.
 */
public final class WorldLuckyBagSendClickListener implements View.OnClickListener {
    public final BaseLuckyBagFragment<?, ?> fragment;

    public WorldLuckyBagSendClickListener(BaseLuckyBagFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RoomLuckyBagSendClickListener.send(fragment, 0, "world");
    }
}
