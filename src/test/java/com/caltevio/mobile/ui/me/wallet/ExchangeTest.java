/*
 * Signs in with the user and pay cores, and has a second account send gifts so the signed-in user
 * holds 200 diamonds. It then opens ExchangeActivity, waits for its two exchange items, and tries
 * each one in turn. Each result is checked twice: through the toast, and through the purse read
 * straight from the server. The exchange helper selects an item, taps the button and waits for a
 * toast, while purse posts to /purse/query and returns one field.
 */
package com.caltevio.mobile.ui.me.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.wallet.activity.ExchangeActivity;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.PayCoreImpl;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendState;

/**
 * The exchange (ExchangeActivity through ExchangeViewModel): the diamonds of gifts received go for coins, by the
 * server's exchange items; an item beyond the diamonds held is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExchangeTest {
    /**
     * The rule supplies me.server, me.uid and me.ticket, which the purse query and the gift below
     * use.
     */
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class},
            new Class[]{IPayCore.class, PayCoreImpl.class});

    /**
     * Returns the first value of the named field as text, such as "100.0", so the checks compare
     * the server's decimal form.
     */
    private String purse(String field) throws Exception {
        return OkHttpManagerTest.post(me.server.baseUrl() + "/purse/query",
                Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket), field).get(0);
    }

    /**
     * Resetting the toast first matters: without it, the second call's wait would end at once on
     * the first call's "success".
     */
    private static void exchange(ExchangeActivity screen, RecyclerView list, int item) throws Exception {
        ShadowToast.reset();
        list.getChildAt(item).performClick();
        Drawn.assertShows(screen.findViewById(R.id.tv_exchange));
        screen.findViewById(R.id.tv_exchange).performClick();
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void diamondsGoForCoinsAndNotBeyondWhatIsHeld() throws Exception {
        String[] fan = me.login("86-13800000005");
        me.sendGift(fan, "3", 2, String.valueOf(me.uid)); // 200 diamonds
        ExchangeActivity screen = SignedIn.open(ExchangeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ExchangeActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Waits until both server items are in the adapter; layOut then gives the RecyclerView
        // children, so getChildAt can reach them.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        SignedIn.layOut(list);
        assertEquals("100", ((TextView) list.getChildAt(0).findViewById(R.id.list_name)).getText().toString());

        exchange(screen, list, 0);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals("100.0", purse("diamondNum"));
        // Worked numbers: 200 diamonds minus the 100-diamond item leaves 100.0, and the coins rise
        // by 100 from START_GOLD, so this item trades diamonds for coins one to one.
        assertEquals(String.valueOf(BackendState.START_GOLD + 100.0), purse("goldNum"));

        exchange(screen, list, 1); // 1000 diamonds: more than the 100 left
        assertEquals("not enough diamonds", ShadowToast.getTextOfLatestToast());
        assertEquals("100.0", purse("diamondNum"));
    }
}
