/*
 * Robolectric test of the gift wall against the rule's server. A second account sends the user two
 * kinds of gift in different quantities, and the wall is then opened for the user's uid with a
 * fixed nick. The assertions read the header nick and the first two rows. They check that the gift
 * with the larger count comes first and that its count is formatted with the userinfo_gift_wall
 * string.
 */
package com.caltevio.mobile.ui.me.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.UserGiftWallActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The gift wall (UserGiftWallActivity): the gifts the user received, as the server counts them, most received first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftWallTest {
    @Rule
    public final SignedIn me = new SignedIn();

    @Test
    public void theWallShowsTheGiftsReceivedMostReceivedFirst() throws Exception {
        String[] fan = me.login("86-13800000005");
        // Each pair is a gift id and a count; the second gift is sent in the larger number, so it
        // must rise above the first even though the first is sent earlier.
        for (String[] gift : new String[][]{{"3", "2"}, {"1", "5"}}) { // two crowns, five roses
            me.sendGift(fan, gift[0], Integer.parseInt(gift[1]), String.valueOf(me.uid));
        }
        UserGiftWallActivity screen = SignedIn.open(UserGiftWallActivity.class, new Intent(
                ApplicationProvider.getApplicationContext(), UserGiftWallActivity.class)
                .putExtra("uid", me.uid).putExtra("nick", "Moon"));
        RecyclerView list = screen.findViewById(R.id.rv_base_list);
        // The wait uses ">= 2" rather than "== 2", so extra rows on the wall do not block it; only
        // the first two rows are checked.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        SignedIn.layOut(list);

        // The header must show the nick handed in through the "nick" extra.
        assertEquals("Moon", ((TextView) screen.findViewById(R.id.iv_gift_wall_nick)).getText().toString());
        assertEquals("Rose", ((TextView) list.getChildAt(0).findViewById(R.id.gift_name_tv)).getText().toString());
        assertEquals(screen.getString(R.string.userinfo_gift_wall, "5"),
                ((TextView) list.getChildAt(0).findViewById(R.id.gift_num_tv)).getText().toString());
        assertEquals("Crown", ((TextView) list.getChildAt(1).findViewById(R.id.gift_name_tv)).getText().toString());
    }
}
