/*
 * Robolectric tests that drive the dress-up mall against the server held by the SignedIn rule. The
 * looper is paused, so each asynchronous step is advanced by SignedIn.waitFor. headwear() opens
 * the activity and waits until its first fragment has a view and exactly two items. gold() reads
 * the purse straight from the server's /purse/query, so the tests check what the server stored
 * rather than what the screen shows. Each test starts from headwear(), acts through the fragment's
 * binding or its list rows, and compares the purse with BackendState.START_GOLD.
 */
package com.caltevio.mobile.ui.me.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity;
import com.caltevio.mobile.ui.me.shopping.fragment.DressUpMallFragment;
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
 * The dress-up mall (DressUpMallActivity, the Me tab's entry 10, through DressUpMallFragment and DressUpPresenter):
 * the headwear page lists the server's items; the buy button buys the selected one for its coins, and the owned
 * one's arrow wears it. An item dearer than the purse is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DressUpMallTest {
    /**
     * The rule is given the user-core interface paired with its implementation class, so that core
     * takes part in these tests.
     */
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class});

    /**
     * Waits for the view and for exactly two items, so callers can index items 0 and 1 without
     * racing the load; if the server returns any other count, the condition never holds.
     */
    private DressUpMallFragment headwear() throws Exception {
        DressUpMallActivity screen = SignedIn.open(DressUpMallActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DressUpMallActivity.class));
        // Index 0 of the activity's fragments is the headwear page the tests work on.
        DressUpMallFragment page = screen.fragments.get(0);
        SignedIn.waitFor(() -> page.getView() != null && page.itemAdapter.getData().size() == 2);
        return page;
    }

    /**
     * Returns the first goldNum value of the server's answer as text; callers compare it with
     * String.valueOf of a double, so a balance of 900 must read "900.0".
     */
    private String gold() throws Exception {
        return OkHttpManagerTest.post(me.server.baseUrl() + "/purse/query",
                Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket), "goldNum").get(0);
    }

    @Test
    public void anItemIsBoughtThenWorn() throws Exception {
        DressUpMallFragment page = headwear();
        assertEquals("Crown", page.itemAdapter.getData().get(0).getHeadwearName());
        Drawn.assertShows(page.binding.buy);
        page.binding.buy.performClick(); // the first item starts selected
        // Polls the adapter's own data rather than the server, so this proves the screen took in
        // the purchase.
        SignedIn.waitFor(() -> page.itemAdapter.getData().get(0).isPurchased());
        assertTrue(ShadowToast.showedToast(page.getString(R.string.buy_success)));
        // The crown costs 100 coins, so the purse must have dropped by exactly that amount; a
        // start of 1000 would leave "900.0".
        assertEquals(String.valueOf((double) (BackendState.START_GOLD - 100)), gold());

        RecyclerView list = page.binding.rvBaseList;
        // A RecyclerView has no child rows until it is laid out, so getChildAt is only usable
        // after this call.
        SignedIn.layOut(list);
        View arrow = list.getChildAt(0).findViewById(R.id.tv_car_type); // an owned item's arrow
        Drawn.assertShows(arrow);
        arrow.performClick();
        // Wearing is checked twice: the item's own flag here, and then the adapter's wearing
        // position pointing at row 0.
        SignedIn.waitFor(() -> page.itemAdapter.getData().get(0).isPurchasedAndWear());
        assertEquals(0, page.itemAdapter.getWearingPosition());
    }

    @Test
    public void anItemDearerThanThePurseIsRefused() throws Exception {
        DressUpMallFragment page = headwear();
        // select(1) picks the second item directly, without tapping its row; the price field must
        // then show that item's 2000.
        page.select(1);
        assertEquals("2000", page.binding.tvCarPrice.getText().toString());
        page.binding.buy.performClick();
        SignedIn.waitFor(() -> ShadowToast.showedToast("not enough coins"));
        // The refused buy must leave the purse exactly at START_GOLD.
        assertEquals(String.valueOf((double) BackendState.START_GOLD), gold());
    }

    /** Each item shows its picture (the server's address of it). */
    @Test
    public void theItemsShowTheirPictures() throws Exception {
        // The wait below ends only once the second row's image view holds a BitmapDrawable.
        RecyclerView list = headwear().binding.rvBaseList;
        SignedIn.layOut(list);
        ImageView picture = list.getChildAt(1).findViewById(R.id.iv_car_style);
        SignedIn.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
    }
}
