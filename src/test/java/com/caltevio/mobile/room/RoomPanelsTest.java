package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.ui.Drawn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's panels draw a solid background, so the room beneath does not show through their words. */
@RunWith(RobolectricTestRunner.class)
public class RoomPanelsTest {
    @Rule
    public final RoomBackend backend = new RoomBackend("8613800000251", "8613800000252");

    @Test
    public void giftPanelOpenedFromTheRoomBarCoversTheRoomBeneathIt() throws Exception {
        backend.user = backend.guest;
        backend.connect();
        RoomFrameActivity activity = backend.enterVoiceRoom();
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_gift));
        Drawn.tap(activity.findViewById(R.id.room_bottom_gift));
        View panel = ((GiftPagerSelector) activity.findViewById(R.id.giftSelector)).findViewById(R.id.gift_panel);
        waitFor(() -> panel.isShown() && panel.getHeight() > 0);
        Drawable background = panel.getBackground();
        assertTrue("the gift panel draws nothing behind its gifts", background instanceof ColorDrawable);
        assertEquals(255, ((ColorDrawable) background).getAlpha());
    }
}
