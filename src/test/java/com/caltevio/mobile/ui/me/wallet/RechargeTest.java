/*
 * Runs with only the pay core and opens WalletActivity with RECHARGE_TYPE 0. The first test waits
 * for three products and checks the first one's coins and price. It also checks the balance's
 * ending and the contrast of its coloured number on the banner. It then taps the product and
 * expects the unavailable-service toast, with the server's gold unchanged. The second test checks
 * that both helper views are GONE once the products have loaded.
 */
package com.caltevio.mobile.ui.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.PayCoreImpl;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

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
 * The recharge page (WalletActivity): the server's coin products and the purse; a product tapped ends unpaid (no
 * Play service here), and the purse stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RechargeTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IPayCore.class, PayCoreImpl.class});

    @Test
    public void theProductsAreShownAndAPurchaseEndsUnpaid() throws Exception {
        WalletActivity screen = SignedIn.open(WalletActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WalletActivity.class).putExtra("RECHARGE_TYPE", 0));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Waits on the adapter's data rather than the RecyclerView's item count, which would
        // include header rows.
        SignedIn.waitFor(() -> screen.getChargeAdapter().getData().size() == 3);
        SignedIn.layOut(list);
        // Header rows come before the products, so the first product's child index equals the
        // header count, or 0 with no header.
        int first = screen.getChargeAdapter().getHeaderLayoutCount();
        assertEquals("60", ((TextView) list.getChildAt(first).findViewById(R.id.tv_diamond)).getText().toString());
        assertEquals("$0.99", ((TextView) list.getChildAt(first).findViewById(R.id.tv_price)).getText().toString());
        TextView balance = screen.findViewById(R.id.tv_diamond_title);
        // The balance text ends with a space and BackendState.START_GOLD, the gold this user holds
        // before any purchase.
        assertTrue(balance.getText().toString().endsWith(" " + BackendState.START_GOLD));
        // the number, in its own colour, reads on the banner behind it
        Spanned text = (Spanned) balance.getText();
        // Reads the first ForegroundColorSpan; the cast fails if the balance text carries no
        // spans.
        int number = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
        Drawable banner = screen.findViewById(R.id.cl_top_banner).getBackground();
        // 4.5 is the WCAG AA contrast ratio for normal text; the check also requires the banner
        // background to be a plain ColorDrawable.
        assertTrue(banner instanceof ColorDrawable && ColorUtils.calculateContrast(number, ((ColorDrawable) banner).getColor()) >= 4.5);

        list.getChildAt(first).performClick();
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        // no Play service here: the purchase is told unavailable and no order is paid
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.google_play_service_not_available)));
        // The server reports gold as a double, so START_GOLD is compared in its decimal text form,
        // such as "1000.0" for 1000.
        assertEquals(String.valueOf((double) BackendState.START_GOLD), OkHttpManagerTest.post(me.server.baseUrl()
                + "/purse/query", Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket), "goldNum").get(0));
    }

    /** With no coin agent named, the page offers no recharge help (its entry, the helper group, hidden). */
    @Test
    public void withNoAgentTheRechargeHelpIsHidden() throws Exception {
        WalletActivity screen = SignedIn.open(WalletActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WalletActivity.class).putExtra("RECHARGE_TYPE", 0));
        SignedIn.waitFor(() -> screen.getChargeAdapter().getData().size() == 3);
        // Lays out the whole content view before the helper views' visibility is read.
        SignedIn.layOut(screen.findViewById(android.R.id.content));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_helper).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_helper).getVisibility());
    }
}
